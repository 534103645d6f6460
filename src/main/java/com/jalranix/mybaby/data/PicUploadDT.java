package com.jalranix.mybaby.data;

/**
 * 关于咨询的图片上传
 */
public class PicUploadDT extends BaseDT{
    public String  imageId;//	图片Id
    public String  imageurl;//	图片路径
    public int askCount;//	问题数量
}
