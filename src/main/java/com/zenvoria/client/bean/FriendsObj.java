package com.zenvoria.client.bean;

/**
 * Plain holder; the getters and setters store and return fields unchanged, with no checks.
 */
public class FriendsObj {
	private String  friendType;
	private String pinyin;
	private String pinyinHead;
	private String user_scoure;
	/**
	 * relation and type are ints, while the flag fields below are strings.
	 */
	private int relation;
	private String msgType;
	/**
	 * 用户id
	 * */
	private String uId;
	/**
	 * 类型
	 * */
	private int type;
	/**
	 * 是否有绑定手机号
	 * */
	private String is_mobile;
	/**
	 * 是否绑定新浪微博
	 * */
	private String is_weibo;
	/**
	 * 用户所在地址
	 * */
	private String location;
	/**
	 * 用户性别
	 * */
	private String sex;
	/**
	 * 用户学校
	 * */
	private String school;
	/**
	 * 联系电话
	 * */
	private String telPhone;
	/**
	 * 公司信息
	 * */
	private String comPany;
	private String notifyId;
	/**
	 * 对应的列表id
	 * */
	private String listId;
	/**
	 * 对应的列表图片
	 * */
	private String imgUrl;
	/**
	 * 对应的列表名称
	 * */
	private String listTitle;
	/**
	 * 对应的列表描述信息
	 * */
	private String listDesc;
	/**
	 * 对应的描述距离信息
	 * */
	private String distanceDesc;
	
	/**
	 * The only fields with defaults: isAttention is "0" and isConFriends is "1" until set.
	 * Everything else starts null, 0 or false.
	 */
	private String isAttention = "0";
	private String isConFriends = "1";
	
	/**
	 * Exposed only through getIsHad/setIsHad, so tools that map by accessor name see this property
	 * as "isHad".
	 */
	private boolean isLikeStart;
	
	/**
	 * Leaves every field at its default, apart from the two string flags initialised above.
	 */
	public FriendsObj(){
		
	}

	/**
	 * @return friendType
	 */
	public String getFriendType() {
		return friendType;
	}

	/**
	 * 设置 friendType.
	 */
	public void setFriendType(String friendType) {
		this.friendType = friendType;
	}

	/**
	 * @return pinyin
	 */
	public String getPinyin() {
		return pinyin;
	}

	/**
	 * 设置 pinyin.
	 */
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	/**
	 * @return pinyinHead
	 */
	public String getPinyinHead() {
		return pinyinHead;
	}

	/**
	 * 设置 pinyinHead.
	 */
	public void setPinyinHead(String pinyinHead) {
		this.pinyinHead = pinyinHead;
	}

	/**
	 * @return user_scoure
	 */
	public String getUser_scoure() {
		return user_scoure;
	}

	/**
	 * 设置 user_scoure.
	 */
	public void setUser_scoure(String user_scoure) {
		this.user_scoure = user_scoure;
	}

	/**
	 * @return relation
	 */
	public int getRelation() {
		return relation;
	}

	/**
	 * 设置 relation.
	 */
	public void setRelation(int relation) {
		this.relation = relation;
	}

	/**
	 * @return msgType
	 */
	public String getMsgType() {
		return msgType;
	}

	/**
	 * 设置 msgType.
	 */
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	/**
	 * @return uId
	 */
	public String getuId() {
		return uId;
	}

	/**
	 * 设置 uId.
	 */
	public void setuId(String uId) {
		this.uId = uId;
	}

	/**
	 * @return type
	 */
	public int getType() {
		return type;
	}

	/**
	 * 设置 type.
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return is_mobile
	 */
	public String getIs_mobile() {
		return is_mobile;
	}

	/**
	 * 设置 is_mobile.
	 */
	public void setIs_mobile(String is_mobile) {
		this.is_mobile = is_mobile;
	}

	/**
	 * @return is_weibo
	 */
	public String getIs_weibo() {
		return is_weibo;
	}

	/**
	 * 设置 is_weibo.
	 */
	public void setIs_weibo(String is_weibo) {
		this.is_weibo = is_weibo;
	}

	/**
	 * @return location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * 设置 location.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * @return sex
	 */
	public String getSex() {
		return sex;
	}

	/**
	 * 设置 sex.
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * @return school
	 */
	public String getSchool() {
		return school;
	}

	/**
	 * 设置 school.
	 */
	public void setSchool(String school) {
		this.school = school;
	}

	/**
	 * @return telPhone
	 */
	public String getTelPhone() {
		return telPhone;
	}

	/**
	 * 设置 telPhone.
	 */
	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	/**
	 * @return comPany
	 */
	public String getComPany() {
		return comPany;
	}

	/**
	 * 设置 comPany.
	 */
	public void setComPany(String comPany) {
		this.comPany = comPany;
	}

	/**
	 * @return notifyId
	 */
	public String getNotifyId() {
		return notifyId;
	}

	/**
	 * 设置 notifyId.
	 */
	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}

	/**
	 * @return listId
	 */
	public String getListId() {
		return listId;
	}

	/**
	 * 设置 listId.
	 */
	public void setLitId(String litId) {
		this.listId = litId;
	}

	/**
	 * @return imgUrl
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * 设置 imgUrl.
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * @return listTitle
	 */
	public String getListTitle() {
		return listTitle;
	}

	/**
	 * 设置 listTitle.
	 */
	public void setLitTitle(String litTitle) {
		this.listTitle = litTitle;
	}

	/**
	 * @return listDesc
	 */
	public String getListDesc() {
		return listDesc;
	}

	/**
	 * 设置 listDesc.
	 */
	public void setLitDesc(String litDesc) {
		this.listDesc = litDesc;
	}

	/**
	 * @return distanceDesc
	 */
	public String getDistanceDesc() {
		return distanceDesc;
	}

	/**
	 * 设置 distanceDesc.
	 */
	public void setDistanceDesc(String distanceDesc) {
		this.distanceDesc = distanceDesc;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	public String getIsConFriends() {
		return isConFriends;
	}

	public void setIsConFriends(String isConFriends) {
		this.isConFriends = isConFriends;
	}

	/**
	 * Reads isLikeStart; the name differs from the field.
	 */
	public boolean getIsHad() {
		return isLikeStart;
	}

	public void setIsHad(boolean is) {
		this.isLikeStart = is;
	}
	

}
