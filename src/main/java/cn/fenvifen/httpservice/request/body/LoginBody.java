/*
 * Collects account fields used for login, password change and profile editing; each constructor
 * fills only the fields its case needs and leaves the rest null or 0. clientType is the only field
 * with a non-default starting value, 2, which every constructor keeps unless setClientType changes
 * it. The image fields have getters and setters, but no constructor sets them.
 */
package cn.fenvifen.httpservice.request.body;

public class LoginBody {
    // 客户端类型
    int clientType = 2 ;
    String userName ;
    String phoneNumber ;
    String password ;
    /**
     * Filled only through setNewPassword; no constructor sets it.
     */
    String newPassword ;
    int gender ;
    /**
     * Kept as a String; nothing here checks its format.
     */
    String birthDate ;
    String selfIntro ;
    String nickName ;
    String authenticName ;
    String email ;
    /**
     * provinceNumber and cityNumber are plain ints, so they stay 0 after the empty, password-only
     * and user-name constructors.
     */
    int    provinceNumber;
    int     cityNumber; 
    /**
     * Both image fields are settable only through their setters.
     */
    String imageSuffix ;
    String imageUrl ;
    int type ;
    
    
    public LoginBody() {
    }
    
    /**
     * Fills only the password; userName, phoneNumber and all profile fields stay null or 0.
     */
    public LoginBody(String password) {
        this.password = password;
    }
    /**
     * Sets userName and password only; phoneNumber stays null unless setPhoneNumber is called
     * afterwards.
     */
    public LoginBody(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * Sets the profile fields, including both location numbers, but leaves userName, password,
     * newPassword and phoneNumber null.
     */
    public LoginBody(int gender, String birthDate, String selfIntro, String nickName, String authenticName, String email, int provinceNumber, int  cityNumber) {
        this.gender = gender;
        this.birthDate = birthDate;
        this.selfIntro = selfIntro;
        this.nickName = nickName;
        this.authenticName = authenticName;
        this.email = email;
        this.provinceNumber = provinceNumber;
        this.cityNumber = cityNumber;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAuthenticName() {
        return authenticName;
    }

    public void setAuthenticName(String authenticName) {
        this.authenticName = authenticName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getProvinceNumber() {
        return provinceNumber;
    }

    public void setProvinceNumber(int provinceNumber) {
        this.provinceNumber = provinceNumber;
    }

    public int getCityNumber() {
        return cityNumber;
    }

    public void setCityNumber(int cityNumber) {
        this.cityNumber = cityNumber;
    }

    public void setImageSuffix(String imageSuffix) {
        this.imageSuffix = imageSuffix;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageSuffix() {
        return imageSuffix;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
