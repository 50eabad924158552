/*
 * Adds nothing to FileProvider, so all of its file-sharing behavior is inherited unchanged.
 */
package com.galtalin.lky.galtalin.provider;

import androidx.core.content.FileProvider;

public class MediaFileProvider extends FileProvider {
}
