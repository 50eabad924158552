/*
 * Maps named constants to MIME type strings, read through getMediaTypeName.
 */
package cn.dortanor.commonlib.constans;

public enum MediaTypeEnum {

   /** 纯文本 */
   TEXT_PLAIN_UTF8("text/plain"),
   /**
    * Unlike TEXT_PLAIN_UTF8, this value names its charset in the string itself.
    */
   TEXT_PLAIN_GBK("text/plain;charset=GBK"),
   APPLICATION_STREAM("application/octet-stream"),
   IMAGE_JPEG("image/jpeg");

   private String mediaTypeName;

   MediaTypeEnum(String mediaTypeName){
      this.mediaTypeName = mediaTypeName;
   }

   public String getMediaTypeName(){
      return this.mediaTypeName;
   }

}
