package com.galtalin.lky.galtalin.image.engine;

import com.matisse.engine.ImageEngine;

/**
 * 选择器的图片加载引擎，选择器自己绘制缩略图，不需要实现方法
 */
public class GlideEngine implements ImageEngine {
}
