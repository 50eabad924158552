/*
 * Names the proxy cache's files by passing each URL to ToolUtils.getCacheFileName.
 * HttpProxyCacheUtil installs it as the file name generator.
 */
package cn.dortanor.ybt.ui.story.util;

import cn.dortanor.module.story.util.ToolUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class GllCacheNameMD5 implements FileNameGenerator {
    @Override
    public String generate(String url) {
        return ToolUtils.getCacheFileName(url);
    }
}
