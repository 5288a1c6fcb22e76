/*
 * Mutable bean for one user's profile. It holds account data (id, name, mobile, email, passwords,
 * home phone), personal data (sex, blood type, height, birthday, addresses, age) and status ints.
 * Each value is read and written through a final getter or setter with no checks or conversion.
 * The public static String fields are separate from the instance data: they hold the key names,
 * such as "userid" or "pwd", under which these values can be stored or looked up. They are not
 * final, so any code can reassign them for every user of the class.
 */
package com.ralvalix.jkezt.model;

public final class UserInfo2 {

	private String userId;
	private String name;
	private String mobile;
	private String email;
	private String password;
	private String homeTel;
	public static String  identificationKey="Identification";
	public static String firstKeyKey="firstKey";
	public static String userIdKey="userid";//用户id
	public static String nameKey="name";//用户注册的名字
	public static String moKey="mo";//用户手机号码
	public static String pwdKey="pwd";//用户的密码
	public static String sexKey="sex";//用户性别
	public static String  bloodKey="blood"; //血型
	public static String  heightKey="height";
	public static String  birthKey="birth";        //生日
	public static String  birthAddressKey="birthAddress";//生日地址
	public static String  liveAddressKey="liveAddress";// 居住地址
	public static String   emailKey="email";
	public static String   homeTelKey="homeTel";
	public static String   ageKey="age";
	/**
	 * Key text need not match the Java name: savePwdKey holds "bsavepwd", initPwdKey "initpwd" and
	 * ecgUserIdKey "ecguserid".
	 */
	public static String savePwdKey="bsavepwd";
	public static String initPwdKey="initpwd";
	public static String   identityKey="identity";
	public static String ecgUserIdKey="ecguserid";
	public static String headImgUrlKey="headImgURL";
	/**
	 * Kept as an int code; nothing in this class defines which value means which sex.
	 */
	private int sex;
	//血型
	private String bloodType;
	//身高
	private int height;
	//生日
	private String birthday;
	//生日地址
	private String birthAddress;
	//居住地址
	private String liveAddress;
	/**
	 * Stored apart from birthday; nothing here derives one from the other, so callers must keep
	 * them consistent.
	 */
	private int age;
	private boolean savePassword;
	private String  initPassword;
	/**
	 * Defaults to 0 until setVersion is called; no code here compares or increments it.
	 */
	private int version;
	private String   identity;
	private String   ecgUserId;
	private String   identification;
	
	private int status;
	private String  headImageUrl;
	// 身高、性别、年龄已设置 (UserPrefKeys.settingFlag)
	private int settingFlag;
	
	public final String getIdentification() {
		return identification;
	}
	public final void setStatus(int status) {
		this.status = status;
	}
	public final void setIdentification(String identification) {
		this.identification = identification;
	}
	public final void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}
	
	public final int getStatus() {
		return status;
	}
	public final void setHeight(int height) {
		this.height = height;
	}
	public final void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}
	
	public final String getHeadImageUrl() {
		return headImageUrl;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setSex(int sex) {
		this.sex = sex;
	}
	public final int getHeight() {
		return height;
	}
	public final void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}
	public final void setAge(int age) {
		this.age = age;
	}
	public final String getName() {
		return name;
	}
	public final void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	public final void setVersion(int version) {
		this.version = version;
	}
	public final int getSex() {
		return sex;
	}
	public final void setBirthAddress(String birthAddress) {
		this.birthAddress = birthAddress;
	}
	public final String getBloodType() {
		return bloodType;
	}
	public final void setLiveAddress(String liveAddress) {
		this.liveAddress = liveAddress;
	}
	public final String getBirthAddress() {
		return birthAddress;
	}
	public final void setEmail(String email) {
		this.email = email;
	}
	public final String getLiveAddress() {
		return liveAddress;
	}
	public final void setHomeTel(String homeTel) {
		this.homeTel = homeTel;
	}
	public final String getEmail() {
		return email;
	}
	public final void setPassword(String password) {
		this.password = password;
	}
	public final int getAge() {
		return age;
	}
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	public final String getHomeTel() {
		return homeTel;
	}
	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * Returns the text exactly as passed to setPassword; this class does no hashing or masking.
	 */
	public final String getPassword() {
		return password;
	}
	public final void setInitPassword(String initPassword) {
		this.initPassword = initPassword;
	}
	public final String getUserId() {
		return userId;
	}
	public final void setEcgUserId(String ecgUserId) {
		this.ecgUserId = ecgUserId;
	}
	public final String getMobile() {
		return mobile;
	}
	public final void setIdentity(String identity) {
		this.identity = identity;
	}
	/**
	 * False for a new instance until setSavePassword(true).
	 */
	public final boolean isSavePassword() {
		return savePassword;
	}
	public final String getInitPassword() {
		return initPassword;
	}
	public final int getVersion() {
		return version;
	}
	public final String getEcgUserId() {
		return ecgUserId;
	}
	public final String getIdentity() {
		return identity;
	}
	public final void setSettingFlag(int settingFlag) {
		this.settingFlag = settingFlag;
	}
	/**
	 * The only reader of settingFlag: after setSettingFlag(1) this returns 1.
	 */
	public final int getProfileStatus() {
		return settingFlag;
	}
	
}
