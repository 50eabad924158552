/*
 * Copies launch extras into ReadingActivity's recording fields. inject casts the target, reads the
 * record format as a Serializable extra, and reads four int settings and the directory string,
 * each falling back to the field's current value.
 */
package cn.dortanor.module.reviews;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zlw.main.recorderlib.recorder.RecordConfig;

public class ReadingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReadingActivity substitute = (ReadingActivity)target;
    substitute.recordFormat = (RecordConfig.RecordFormat)substitute.getIntent().getSerializableExtra("PARAM_COMMONS_GLL_READING_ACTIVITY_RECORD_FORMAT");
    // Each int read passes the field's current value as its default, so a missing key keeps the
    // initializer, for example 16000 for sampleRate.
    substitute.sampleRate = substitute.getIntent().getIntExtra("PARAM_COMMONS_GLL_READING_ACTIVITY_SAMPLE_RATE", substitute.sampleRate);
    substitute.outBitRate = substitute.getIntent().getIntExtra("PARAM_COMMONS_GLL_READING_ACTIVITY_OUT_BIT_RATE", substitute.outBitRate);
    substitute.encodingConfig = substitute.getIntent().getIntExtra("PARAM_COMMONS_GLL_READING_ACTIVITY_ENCODING_CONFIG", substitute.encodingConfig);
    substitute.channelConfig = substitute.getIntent().getIntExtra("PARAM_COMMONS_GLL_READING_ACTIVITY_CHANNEL_CONFIG", substitute.channelConfig);
    // getExtras() returns null for an intent with no extras, so that case keeps the default
    // directory.
    substitute.recordDir = substitute.getIntent().getExtras() == null ? substitute.recordDir : substitute.getIntent().getExtras().getString("PARAM_COMMONS_GLL_READING_ACTIVITY_RECORD_DIR", substitute.recordDir);
  }
}
