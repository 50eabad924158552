/*
 * Plain holder pairing a bucket name with its image list and a count that starts at 0.
 */
package cn.dortanor.ybt.selectpic;

import java.util.List;

public class ImageBucket
{
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
