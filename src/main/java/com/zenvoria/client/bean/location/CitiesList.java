/*
 * Holds hot cities and letter-grouped cities, and builds a label list and a position list from the
 * grouped ones.
 */
package com.zenvoria.client.bean.location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CitiesList implements Serializable {
	private List<City> hot_city;
	private RankCities city_character;

	public List<City> getHot_city() {
		return hot_city;
	}

	public void setHot_city(List<City> hot_city) {
		this.hot_city = hot_city;
	}

	public RankCities getCity_character() {
		return city_character;
	}

	public void setCity_character(RankCities city_character) {
		this.city_character = city_character;
	}
	/**
	 * Three fixed labels, then one per city in getAll order with duplicates kept: three cities
	 * give six labels.
	 */
	public List<String> getHeadList() {
		List<String> names=new ArrayList<String>();
		names.add("#");
		names.add("定位");
		names.add("热门");
		if(city_character.getAll()!=null&&city_character.getAll().size()!=0){
			for(City city:city_character.getAll()){
				names.add(city.getCharacter());
			}
		}
		return names;
	}
	/**
	 * Always 0 and 1, then i+2 per city: three cities give [0,1,2,3,4].
	 */
	public List<Integer> getIndexList(){
		List<Integer> indexs=new ArrayList<Integer>();
		indexs.add(0);
		indexs.add(1);
		for(int i=0;i<city_character.getAll().size();i++){
			indexs.add(i+2);
		}
		return indexs;
	}
}
