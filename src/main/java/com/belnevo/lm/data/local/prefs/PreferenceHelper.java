/*
 * Keeps the logged-in user's id and avatar, the last location, the chat and request tokens, the
 * area and record selections and several on/off flags in one key-value store. The constructor
 * opens the store once through the application object, and each setter and getter pair then shares
 * that single handle. Setters commit with apply(), so a value is readable at once while the disk
 * write happens in the background. Dagger creates the helper through the injectable constructor,
 * so callers do not build it themselves.
 */
package com.belnevo.lm.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnevo.lm.LuMenApp;
import com.belnevo.lm.di.Constants;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and writes one private preferences file, "belnevo_sp". Every getter returns a fixed default
 * when its key has never been written.
 */
public class PreferenceHelper implements PreferenceHelperImp {

    /**
     * File name of the store; changing it would open a new, empty file, so every getter would
     * return its default again.
     */
    private static final String CANGBAO_SHARED_PREFERENCE = "belnevo_sp";
    private final SharedPreferences mPreferences;


    /**
     * Needs LuMenApp.getInstance() to return the application when injection runs; a null there
     * would throw at the getSharedPreferences call.
     */
    @Inject
    PreferenceHelper() {
        mPreferences = LuMenApp.getInstance()
                .getSharedPreferences(CANGBAO_SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    @Override
    public void setLoginUserID(int userId) {
        // apply() updates the in-memory copy before returning, so getLoginUserID() on the next
        // line already sees the new id even if the disk write is still pending.
        mPreferences.edit()
                .putInt("login_user_id", userId)
                .apply();
    }

    @Override
    public int getLoginUserID() {
        // Returns 0 when no id was ever stored, so a stored id of 0 cannot be told apart from no
        // login.
        return mPreferences.getInt("login_user_id", 0);
    }

    @Override
    public void setLoginUserIcon(String url) {
        mPreferences.edit()
                .putString("login_user_icon", url)
                .apply();
    }

    @Override
    public String getLoginUserIcon() {
        return mPreferences.getString("login_user_icon", "");
    }


    @Override
    public void setLatitude(String latitude) {
        mPreferences.edit()
                .putString("sp_lat", latitude)
                .apply();
    }

    @Override
    public String getLatitude() {
        return mPreferences.getString("sp_lat", "");
    }

    @Override
    public void setLongitude(String longitude) {
        mPreferences.edit()
                .putString("sp_lon", longitude)
                .apply();
    }

    @Override
    public String getLongitude() {
        return mPreferences.getString("sp_lon", "");
    }

    @Override
    public void setRongImToken(String rongImToken) {
        mPreferences.edit()
                .putString("rong_im_token", rongImToken)
                .apply();
    }

    @Override
    public String getRongImToken() {
        return mPreferences.getString("rong_im_token", "");
    }

    @Override
    public void setPersonalAuth(String status) {
        mPreferences.edit()
                .putString("personal_auth", status)
                .apply();
    }

    @Override
    public String getPersonalAuth() {
        // Unlike the other string getters, the default here is "0" rather than an empty string, so
        // callers comparing against "0" also cover the never-set case.
        return mPreferences.getString("personal_auth", "0");
    }

    @Override
    public void setAuthorization(String token) {
        // The key string must stay exactly as written, because any other spelling would read a
        // different entry and lose tokens already saved.
        mPreferences.edit().putString("authrization", token).apply();
    }


    @Override
    public String getAuthorization() {
        return mPreferences.getString("authrization", "");
    }

    @Override
    public void setOpinion(boolean opinion) {
        // Same rule as the token key: this key string must not change, or the stored flag falls
        // back to false.
        mPreferences.edit()
                .putBoolean("poinion", opinion)
                .apply();
    }

    @Override
    public boolean getOpinion() {
        return mPreferences.getBoolean("poinion", false);
    }

    @Override
    public boolean isShowGuide() {
        // The key comes from Constants, so any other code using that constant reads and writes
        // this same flag.
        return mPreferences.getBoolean(Constants.IS_OPEN_APP, false);
    }

    @Override
    public void setIsShowGuide(boolean isShowGuide) {
        mPreferences.edit()
                .putBoolean(Constants.IS_OPEN_APP, isShowGuide)
                .apply();
    }

    @Override
    public String getCurrentAreaCode() {
        return mPreferences.getString("select_address_location", "");
    }

    @Override
    public void setCurrentAreaCode(String currentAreaCode) {
        mPreferences.edit()
                .putString("select_address_location", currentAreaCode)
                .apply();
    }

    @Override
    public String getCurrentRecordID() {
        return mPreferences.getString("record_Id", "");
    }

    @Override
    public void setCurrentRecordID(String currentRecordID) {
        mPreferences.edit()
                .putString("record_Id", currentRecordID)
                .apply();
    }


    @Override
    public Boolean isShowWages() {
        // getBoolean returns a primitive that is boxed here, so this never returns null despite
        // the Boolean type.
        return mPreferences.getBoolean("is_show_wages", false);
    }

    @Override
    public void setIsShowWages(@NotNull Boolean isShowWages) {
        // putBoolean unboxes the argument, so passing null would throw a NullPointerException
        // before anything is written.
        mPreferences.edit()
                .putBoolean("is_show_wages", isShowWages)
                .apply();
    }

}
