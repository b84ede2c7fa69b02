/*
 * Holds one photo row as three strings, id, file path and album bucket name, set once by the
 * constructor and only read back through getters, since the class has no setters.
 */
package com.obdaria.wildanimalphotoeditor.wildanimalphotoframes;

/**
 * One photo from the phone's MediaStore. The id is the MediaStore id as a decimal string, which
 * the gallery parses back to an int to match selected ids.
 */
public class ImageData {

    private String id;
    private String path;
    private String bucket_name;

    public ImageData(String id, String path, String bucket_name) {
        this.id = id;
        this.path = path;
        this.bucket_name = bucket_name;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getBucket_name() {
        return bucket_name;
    }
}
