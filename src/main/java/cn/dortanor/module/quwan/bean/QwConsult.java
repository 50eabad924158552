/*
 * Pairs one consultation with its reply. consultId identifies the pair, ConsultData holds the
 * asker's name, creation date and text, and ResponseData holds the reply text. All three classes
 * are Serializable, so the nested objects serialize along with the outer one.
 */
package cn.dortanor.module.quwan.bean;

import java.io.Serializable;

/**
 * 咨询及其回复
 */
public class QwConsult implements Serializable {
    private String consultId;
    private ConsultData consultData;
    private ResponseData responseData;

    public String getConsultId() {
        return consultId;
    }

    public ConsultData getConsultData() {
        return consultData;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public static class ConsultData implements Serializable {
        private String username;
        private String createdate;
        private String content;

        public String getUsername() {
            return username;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Only the reply's content is kept; no author or date is held for it.
     */
    public static class ResponseData implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
