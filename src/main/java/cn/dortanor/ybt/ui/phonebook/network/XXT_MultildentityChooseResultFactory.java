/*
 * Turns a finished identity-choice call into either an XXT_MultildentityChooseResult parsed from
 * the body or an HttpFailResult carrying status, body, headers and error.
 * XXT_MultiIdentityChooseRequest installs it as its resultMacker.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class XXT_MultildentityChooseResultFactory implements ResultFactory {

    @Override
    public HttpResultBase createSuccessResult(int type, Object tag, int status, Headers headers, String content) {
       return new XXT_MultildentityChooseResult(type, tag, status, content);
    }

    @Override
    public HttpResultBase createFailResult(int type, Object tag, int status, Headers headers, Throwable error, String content) {
        HttpFailResult failResult = new HttpFailResult(type, tag, status, content);
        failResult.headers = headers;
        failResult.error = error;
        // Also sets the tag through setTag after passing it to the constructor, a step the other
        // fail paths here skip.
        failResult.setTag(tag);
        return failResult;
    }

}
