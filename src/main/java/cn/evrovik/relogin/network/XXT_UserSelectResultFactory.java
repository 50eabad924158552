/*
 * Builds results for the user select call. On success it parses the body into an
 * XXT_UserSelectResult, attaches the headers, and walks the values of the Set-Cookie entry. From
 * those values it copies the XXT_ID and XXT_TICKET cookie values into the result's XXT_ID and
 * TICKET_ID fields. Failures become an HttpFailResult carrying the headers and the error, with no
 * cookie handling.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.evrovik.relogin.network.XXT_UserSelectResult;

import okhttp3.Headers;

import java.util.List;
import java.util.Map;

public class XXT_UserSelectResultFactory implements ResultFactory {
    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String contentAsString) {

        XXT_UserSelectResult result = new XXT_UserSelectResult(callid, tag, statusCode, contentAsString);

        // Headers are attached before the cookie scan, so they stay on the result even when they
        // are null.
        result.headers = headers;
        if (headers != null) {
            Map<String, List<String>> map = headers.toMultimap();

            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                // Every header is printed, with the Set-Cookie values replaced by "***".
                System.out.println("Key = " + entry.getKey() + ", Value = "
                        + ("Set-Cookie".equalsIgnoreCase(entry.getKey()) ? "***" : entry.getValue()));
                String key = entry.getKey();
                if ("Set-Cookie".equalsIgnoreCase(key)) {
                    List<String> value = entry.getValue();
                    for (int i = 0; i < value.size(); i++) {
                        // Example: "XXT_ID=abc; Path=/" splits into "XXT_ID" and "abc; Path", and
                        // the part before the first ";" gives "abc". Entries without "=" are
                        // skipped.
                        String[] split = value.get(i).split("=");
                        if (split.length > 1) {
                            String field = split[0];
                            String[] split1 = split[1].split(";");
                            if ("XXT_ID".equals(field)) {
                                result.XXT_ID = split1[0];
                            } else if ("XXT_TICKET".equals(field)) {
                                result.TICKET_ID = split1[0];
                            }
                        }
                    }
                    // only the first Set-Cookie entry is read
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String contentAsString) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, contentAsString);

        result.headers = headers;
        result.error = error;
        return result;
    }
}
