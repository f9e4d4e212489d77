/*
 * Declares the contract for the preferences store as matching setter and getter pairs, one pair
 * per stored value, so other code can depend on this type and receive PreferenceHelper through
 * injection. Each getter is expected to return whatever the paired setter last stored, or a
 * default when nothing has been stored yet.
 */
package com.belnevo.lm.data.local.prefs;

import io.reactivex.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface PreferenceHelperImp {


   /**
    * 设置登录用户的UserID
    * @param userId
    */
   public void setLoginUserID(int userId);
   /**
    * 获取登录用户的UserID
    * @return
    */
   public int getLoginUserID();


   /**
    * 设置登录用户的 用户头像
    * @param iconUrl
    */
   public void setLoginUserIcon(String iconUrl);
   /**
    * 获取登录用户的 用户头像
    * @return
    */
   public String getLoginUserIcon();

   /**
    * Latitude and longitude are stored and returned as strings, so callers must parse them before
    * doing any arithmetic.
    */
   public void setLatitude(String latitude);
   public String getLatitude();
   public void setLongitude(String longitude);
   public String getLongitude();

   /**
    * 设置融云用户的TOKEN
    * @param rongImToken
    */
   public void setRongImToken(String rongImToken);
   /**
    * 获取融云用户的TOKEN
    * @return
    */
   public String getRongImToken();

   /**
    * The status is a string, not a number, so callers compare it with string values.
    */
   public void setPersonalAuth(String status);
   public String getPersonalAuth();

   public void setAuthorization(String authorization);
   public String getAuthorization();

   public void setOpinion(boolean opinion);
   public boolean getOpinion();

   public boolean isShowGuide();
   public void setIsShowGuide(boolean isShowGuide);


   /**
    * 获取当前地区编码
    * @return
    */
   public String getCurrentAreaCode();

   /**
    * Marked nullable, so callers may pass null to clear the stored area code.
    */
   public void setCurrentAreaCode(@Nullable String currentAreaCode);


   public String getCurrentRecordID();

   public void setCurrentRecordID(@Nullable String currentRecordID);


   /**
    * Returns a boxed Boolean, while isShowGuide returns a primitive.
    */
   public Boolean isShowWages();

   /**
    * Must not be null, because the implementation unboxes the value when it stores it.
    */
   public void setIsShowWages(@NotNull Boolean isShowWages);

}
