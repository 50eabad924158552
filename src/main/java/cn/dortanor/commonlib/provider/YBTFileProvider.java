package cn.dortanor.commonlib.provider;

import androidx.core.content.FileProvider;

/**
 * 文件访问提供者
 *
 */
public class YBTFileProvider extends FileProvider {
}
