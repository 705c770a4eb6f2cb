/*
 * Holds cities grouped into 26 lists keyed by the letters A to Z, each set and read through its
 * own accessor pair, and flattens them on demand. getAll rebuilds the cities field from scratch
 * and fills it through add, letter by letter. The result therefore always runs A to Z, no matter
 * the order in which the accessors appear in the file or in which the groups were set.
 */
package com.zenvoria.client.bean.location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankCities implements Serializable {

	/**
	 * Field names are single capital letters, so each accessor is named getA, setA and so on.
	 */
	private List<City> A;
	private List<City> B;
	private List<City> C;
	private List<City> D;
	private List<City> E;
	private List<City> F;
	private List<City> G;
	private List<City> H;
	private List<City> I;
	private List<City> J;
	private List<City> K;
	private List<City> L;
	private List<City> M;
	private List<City> N;
	private List<City> O;
	private List<City> P;
	private List<City> Q;
	private List<City> R;
	private List<City> S;
	private List<City> T;
	private List<City> U;
	private List<City> V;
	private List<City> W;
	private List<City> X;
	private List<City> Y;
	private List<City> Z;
	/**
	 * Scratch list owned by getAll: each call replaces it with a new list, so lists returned
	 * earlier are not changed by later calls; add depends on getAll having created it first.
	 */
	private List<City> cities;
	public List<City> getA() {
		return A;
	}

	public void setA(List<City> a) {
		A = a;
	}

	public List<City> getB() {
		return B;
	}

	public void setB(List<City> b) {
		B = b;
	}

	public List<City> getC() {
		return C;
	}

	public void setC(List<City> c) {
		C = c;
	}

	public List<City> getD() {
		return D;
	}

	public void setD(List<City> d) {
		D = d;
	}

	public List<City> getE() {
		return E;
	}

	public void setE(List<City> e) {
		E = e;
	}

	public List<City> getF() {
		return F;
	}

	public void setF(List<City> f) {
		F = f;
	}

	public List<City> getG() {
		return G;
	}

	public void setG(List<City> g) {
		G = g;
	}

	public List<City> getH() {
		return H;
	}

	public void setH(List<City> h) {
		H = h;
	}

	public List<City> getJ() {
		return J;
	}

	public void setJ(List<City> j) {
		J = j;
	}

	public List<City> getK() {
		return K;
	}

	public void setK(List<City> k) {
		K = k;
	}

	public List<City> getL() {
		return L;
	}

	public void setL(List<City> l) {
		L = l;
	}

	public List<City> getM() {
		return M;
	}

	public void setM(List<City> m) {
		M = m;
	}

	public List<City> getN() {
		return N;
	}

	public void setN(List<City> n) {
		N = n;
	}

	public List<City> getP() {
		return P;
	}

	public void setP(List<City> p) {
		P = p;
	}

	public List<City> getQ() {
		return Q;
	}

	public void setQ(List<City> q) {
		Q = q;
	}

	public List<City> getR() {
		return R;
	}

	public void setR(List<City> r) {
		R = r;
	}

	public List<City> getS() {
		return S;
	}

	public void setS(List<City> s) {
		S = s;
	}

	public List<City> getT() {
		return T;
	}

	public void setT(List<City> t) {
		T = t;
	}

	public List<City> getW() {
		return W;
	}

	public void setW(List<City> w) {
		W = w;
	}

	public List<City> getX() {
		return X;
	}

	public void setX(List<City> x) {
		X = x;
	}

	public List<City> getY() {
		return Y;
	}

	public void setY(List<City> y) {
		Y = y;
	}

	public List<City> getZ() {
		return Z;
	}

	public void setZ(List<City> z) {
		Z = z;
	}
	public List<City> getI() {
		return I;
	}

	public void setI(List<City> i) {
		I = i;
	}
	public List<City> getO() {
		return O;
	}

	public void setO(List<City> o) {
		O = o;
	}
	public List<City> getU() {
		return U;
	}

	public void setU(List<City> u) {
		U = u;
	}

	public List<City> getV() {
		return V;
	}

	public void setV(List<City> v) {
		V = v;
	}
	/**
	 * Example: A=[x, y], B=null, C=[] and D=[z], with all other letters null, yields [x, y, z].
	 * Order within a letter is kept, and with no cities at all the result is an empty list, never
	 * null.
	 */
	public List<City> getAll(){
		cities=new ArrayList<City>();
		add(A);
		add(B);
		add(C);
		add(D);
		add(E);
		add(F);
		add(G);
		add(H);
		add(I);
		add(J);
		add(K);
		add(L);
		add(M);
		add(N);
		add(O);
		add(P);
		add(Q);
		add(R);
		add(S);
		add(T);
		add(U);
		add(V);
		add(W);
		add(X);
		add(Y);
		add(Z);
		return cities;
	}

	/**
	 * Skips a null or empty group, then appends its City references, not copies, to cities.
	 */
	private void add(List<City> child) {
		if (child != null && child.size() > 0) {
			cities.addAll(child);
		}

	}
}
