/*
 * Bundles request parameters, mostly public fields with no accessors, and makes them Parcelable so
 * a whole parameter set can travel between Android components. The class nests: message is a list
 * of ParamsInfos and base and param each hold a single ParamsInfos, all written and read
 * recursively through CREATOR. writeToParcel and the Parcel constructor must visit fields in
 * exactly the same order with matching types, since a Parcel carries no field names.
 */
package com.ixleno.aigwxz.network.requests.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixleno.aigwxz.utils.SPUtils;

import java.util.HashMap;
import java.util.List;

public class ParamsInfos implements Parcelable {
    /**
     * Of this declaration only token has an initializer; deviceid through openid start null. The
     * initializer reads the stored access_token on every construction, Parcel construction
     * included, where the parceled token then replaces it.
     */
    public  String deviceid,sid,osid,lg,df,version,ua,ap,appid,appId,apiVersion,userid,openid,token = (String) SPUtils.get("access_token", "");
    //access_token

    public String authname,authtype,authpassword,authunionid,name,sex,qq,telephone,weixin,email, photo;
    public String promptId,timestamp,sign;
    public String chatId;
    public String sha1;
    public String cmd,content,gradeType,role;

    public String outlineText,mainIdea,outlineId,taskId,templateId,coverLink,customTemplateId;
    public String language,longText;
    public  String sheet;
    public List<ParamsInfos>  message ;
    public ParamsInfos  base ;
    public ParamsInfos  param ;
    public String link;
    public String plateform;
    public int maxOutputWords;

    /**
     * These defaults hold only for the no-arg constructor; the Parcel constructor reads both flags
     * from the parcel.
     */
    public boolean isSecProduce=false;
    public boolean deductGold=true;
    public int intensity;
    public String changeType;
    public HashMap<String,Boolean> deepThinkingMap,onlineSearchMap;
    public List<String> conditions;
    public HashMap<String,String> conditionsMap;
    public List<String> plugins;
    public boolean newFormat,isCustomTemplate;

    /**
     * Only this constructor creates the two maps. They are parceled, and the Parcel
     * constructor reads them back from the parcel.
     */
    public ParamsInfos() {
        deepThinkingMap=new HashMap<>();
        onlineSearchMap=new HashMap<>();
    }

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format; adding a field means inserting matching write and
        // read calls at the same position in both methods, or every later read picks up the wrong
        // value.
        dest.writeString(this.chatId);
        dest.writeString(this.role);
        dest.writeString(this.content);
        dest.writeInt(this.intensity);
        dest.writeString(this.changeType);
        dest.writeString(this.gradeType);
        // Each nested ParamsInfos writes itself through this same method; a null list or nested
        // object is recorded as such and comes back null.
        dest.writeTypedList(this.message);
        dest.writeString(this.cmd);
        dest.writeParcelable(this.param, flags);
        dest.writeParcelable(this.base, flags);
        dest.writeString(this.sha1);
        dest.writeString(this.sign);
        dest.writeString(this.openid);
        dest.writeString(this.userid);
        dest.writeString(this.deviceid);
        dest.writeString(this.sid);
        dest.writeString(this.osid);
        dest.writeString(this.lg);
        dest.writeString(this.df);
        dest.writeString(this.version);
        dest.writeString(this.ua);
        dest.writeString(this.ap);
        dest.writeString(this.apiVersion);
        dest.writeString(this.appid);
        dest.writeString(this.appId);
        dest.writeString(this.authtype);
        dest.writeString(this.authname);
        dest.writeString(this.authpassword);
        dest.writeString(this.authunionid);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.qq);
        dest.writeString(this.telephone);
        dest.writeString(this.weixin);
        dest.writeString(this.email);
        dest.writeString(this.photo);
        dest.writeString(this.timestamp);
        dest.writeString(this.promptId);
        dest.writeStringList(this.conditions);
        // Booleans travel as one byte, 1 for true, and are read back as nonzero.
        dest.writeByte(this.isSecProduce ? (byte) 1 : (byte) 0);
        // writeMap accepts the String and Boolean values these maps hold; a null map comes back
        // null.
        dest.writeMap(this.conditionsMap);
        dest.writeByte(this.deductGold ? (byte) 1 : (byte) 0);
        dest.writeString(this.token);
        dest.writeString(this.outlineId);
        dest.writeString(this.templateId);
        dest.writeByte(this.isCustomTemplate ? (byte) 1 : (byte) 0);
        dest.writeString(this.customTemplateId);
        dest.writeString(this.taskId);
        dest.writeString(this.coverLink);
        dest.writeString(this.mainIdea);
        dest.writeString(this.language);
        dest.writeString(this.sheet);
        dest.writeStringList(this.plugins);
        dest.writeString(this.longText);
        dest.writeString(this.outlineText);
        dest.writeString(this.link);
        dest.writeByte(this.newFormat ? (byte) 1 : (byte) 0);
        dest.writeString(this.plateform);
        dest.writeInt(this.maxOutputWords);
        // If either map was null on the sending side it arrives null, even though the no-arg
        // constructor creates both.
        dest.writeMap(this.deepThinkingMap);
        dest.writeMap(this.onlineSearchMap);
    }

    /**
     * Field initializers run before this body, so token first holds the stored access_token and
     * isSecProduce and deductGold their defaults, and each is then overwritten by its parceled
     * value.
     */
    protected ParamsInfos(Parcel in) {
        this.chatId = in.readString();
        this.role = in.readString();
        this.content = in.readString();
        this.intensity = in.readInt();
        this.changeType = in.readString();
        this.gradeType = in.readString();
        // createTypedArrayList rebuilds each message element through CREATOR, which recurses into
        // this constructor.
        this.message = in.createTypedArrayList(ParamsInfos.CREATOR);
        this.cmd = in.readString();
        // The class loader lets readParcelable find ParamsInfos.CREATOR for the nested objects.
        this.param = in.readParcelable(ParamsInfos.class.getClassLoader());
        this.base = in.readParcelable(ParamsInfos.class.getClassLoader());
        this.sha1 = in.readString();
        this.sign = in.readString();
        this.openid = in.readString();
        this.userid = in.readString();
        this.deviceid = in.readString();
        this.sid = in.readString();
        this.osid = in.readString();
        this.lg = in.readString();
        this.df = in.readString();
        this.version = in.readString();
        this.ua = in.readString();
        this.ap = in.readString();
        this.apiVersion = in.readString();
        this.appid = in.readString();
        this.appId = in.readString();
        this.authtype = in.readString();
        this.authname = in.readString();
        this.authpassword = in.readString();
        this.authunionid = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.qq = in.readString();
        this.telephone = in.readString();
        this.weixin = in.readString();
        this.email = in.readString();
        this.photo = in.readString();
        this.timestamp = in.readString();
        this.promptId = in.readString();
        this.conditions = in.createStringArrayList();
        this.isSecProduce = in.readByte() != 0;
        this.conditionsMap = in.readHashMap(ParamsInfos.class.getClassLoader());
        this.deductGold = in.readByte() != 0;
        this.token = in.readString();
        this.outlineId = in.readString();
        this.templateId = in.readString();
        this.isCustomTemplate = in.readByte() != 0;
        this.customTemplateId = in.readString();
        this.taskId = in.readString();
        this.coverLink = in.readString();
        this.mainIdea = in.readString();
        this.language = in.readString();
        this.sheet = in.readString();
        this.plugins = in.createStringArrayList();
        this.longText = in.readString();
        this.outlineText = in.readString();
        this.link = in.readString();
        this.newFormat = in.readByte() != 0;
        this.plateform = in.readString();
        this.maxOutputWords = in.readInt();
        this.deepThinkingMap = in.readHashMap(ParamsInfos.class.getClassLoader());
        this.onlineSearchMap = in.readHashMap(ParamsInfos.class.getClassLoader());
    }

    /**
     * Parcelable requires this public static CREATOR field; newArray supplies typed arrays for
     * array reads.
     */
    public static final Creator<ParamsInfos> CREATOR = new Creator<ParamsInfos>() {
        @Override
        public ParamsInfos createFromParcel(Parcel source) {
            return new ParamsInfos(source);
        }

        @Override
        public ParamsInfos[] newArray(int size) {
            return new ParamsInfos[size];
        }
    };
}
