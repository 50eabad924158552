/*
 * Screen with two buttons. The first parses a fixed JSON description of a reading task, merges the
 * url's query pairs with its param object, builds a RecordEvaluator from the text fields plus
 * fixed recording settings and the current user id, and opens ReadingActivity with it. Any
 * exception thrown while parsing or launching is reported only as a toast with its message.
 */
package cn.dortanor.module.reviews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.reviews.bean.RecordEvaluator;
import cn.dortanor.module.reviews.databinding.ReviewsActivityTestBinding;

import com.google.gson.JsonObject;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ReadingTestActivity extends BaseBindingActivity<ReviewsActivityTestBinding> {
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        mBinding.button.setOnClickListener(view -> {
            toRecordEvaluator();
        });
        mBinding.button2.setOnClickListener(view -> {
            toRecordAudioAndUpload();
        });
    }

    private void toRecordEvaluator() {
        // Fixed JSON payload that supplies the url, the text fields, the param object and the type
        // values read below.
        String content = "{\"title\":\"g k h\",\"subTitle\":\"\",\"content\":\"\\ngu\u0101\\ng\u0101 g&egrave; g&ugrave;\\nk\u01ce k\u0113 k\u01d4\\nh\u0101 h\u0113 h\u01d4\\ngu&agrave; ku\u0101 hu&aacute;\\ngu\u014d ku&ograve; hu\u01d2\\n\\t\\t\\t\\t\u753b\u753b\\n\u6253\u9f13\\n\\t\\t\\t\\t\u8bf4\u8bdd\\n\u5c0f\u6eaa\u6d41\u8bf4\u8bdd\uff0c\u54d7\u54d7\uff0c\u54d7\u54d7\u3002\\n\u5c0f\u96e8\u70b9\u8bf4\u8bdd\uff0c\u6c99\u6c99\uff0c\u6c99\u6c99\u3002\\n\u5c0f\u9e3d\u5b50\u8bf4\u8bdd\uff0c\u5495\u5495\uff0c\u5495\u5495\u3002\\n\u5c0f\u9e2d\u5b50\u8bf4\u8bdd\uff0c\u560e\u560e\uff0c\u560e\u560e\u3002\\n\u5c0f\u82b1\u732b\u8bf4\u8bdd\uff0c\u55b5\u55b5\uff0c\u55b5\u55b5\u3002\\n\u5c0f\u9752\u86d9\u8bf4\u8bdd\uff0c\u5471\u5471\uff0c\u5471\u5471\u3002\",\"align\":\"center\",\"url\":\"https:\\/\\/rest.reading.example\\/zuul\\/reading\\/recitation\\/upload-file\",\"fileKey\":\"file\",\"param\":{\"fileType\":2,\"articleId\":793,\"resourceType\":2,\"readingType\":1,\"platformType\":2},\"evaluateType\":2,\"type\":1}";
        String urlString, fileName, fileKey, durationKey;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // getString throws when "url" is missing, which sends control to the catch; every
            // other key is read with an opt method that falls back to an empty string, 0 or the
            // default given.
            urlString = jsonObject.getString("url");
            String title = jsonObject.optString("title");
            String subTitle = jsonObject.optString("subTitle");
            int type = jsonObject.optInt("type");
            String reciteContent = jsonObject.optString("reciteContent");
            String content2 = jsonObject.optString("content");
            String align = jsonObject.optString("align");
            fileKey = jsonObject.optString("fileKey", "file");
            // Without a fileName key the current time in milliseconds is used, so each call gets a
            // different name.
            fileName = jsonObject.optString("fileName", String.valueOf(System.currentTimeMillis()));
            durationKey = jsonObject.optString("durationKey", "fileParam");
            JSONObject param = jsonObject.optJSONObject("param");
            int evaluateType = jsonObject.optInt("evaluateType", 0);
            String scoreString = jsonObject.optString("scoreString", "scoreString");

            // Each query pair is split at its first '=', so "a=1&b=x=y" gives a→1 and b→x=y; a
            // pair without '=' is skipped, and a missing or empty query adds nothing.
            String query = Uri.parse(urlString).getQuery();
            Map<String, String> paramsMap = new HashMap<>();
            if (query != null && !"".equals(query)) {
                String[] arrayParams = query.split("&");
                for (String singleParam : arrayParams) {
                    if (singleParam.contains("=")) {
                        paramsMap.put(singleParam.substring(0, singleParam.indexOf("=")), singleParam.substring(singleParam.indexOf("=") + 1));
                    }
                }
            }
            // param entries are added after the query pairs, so a key present in both ends up with
            // the param value; values are stored as their toString, so the number 2 becomes "2".
            if (param != null) {
                Iterator<String> it = param.keys();
                while (it.hasNext()) {
                    String str = it.next();
                    paramsMap.put(str, param.get(str).toString());
                }
            }
            RecordEvaluator evaluator = new RecordEvaluator();
            evaluator.setTitle(title);
            evaluator.setSubTitle(subTitle);
            evaluator.setType(type);
            evaluator.setReciteContent(reciteContent);
            evaluator.setContent(content2);
            evaluator.setAlign(align);
            // The recording limits and format are set here rather than taken from the JSON: 5 * 60
            // = 300 for the maximum duration, a 16000 sample rate, MP3 output and the cloud
            // engine.
            evaluator.setMaxDuration(5 * 60);
            evaluator.setSampleRate(16000);
            evaluator.setShowChooseFile(false);
            evaluator.setRecordFormat(RecordConfig.RecordFormat.MP3);
            evaluator.setEngineType("cloud");
            evaluator.setUserId(UserMethod.getInstance().getUserId());
            evaluator.setAutoDismiss(false);

            Intent intent = new Intent(this, ReadingActivity.class);
            Bundle bundle = new Bundle();
            // ReadingActivity gets the whole configuration as a single parcelable extra under the
            // key "evaluator".
            bundle.putParcelable("evaluator", evaluator);
            intent.putExtras(bundle);
            startActivity(intent);

        } catch (Exception e) {
            // Whatever goes wrong, the user sees only the exception message as a toast.
            JsonObject errorJsonObject = new JsonObject();
            errorJsonObject.addProperty("_rc", "error");
            errorJsonObject.addProperty("_msg", e.getMessage());
            errorJsonObject.addProperty("_errorCode", 0);
            showToastMsg(e.getMessage());
        }
    }

    private void toRecordAudioAndUpload() {
    }
}
