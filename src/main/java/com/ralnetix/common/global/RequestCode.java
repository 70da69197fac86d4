/*
 * Two distinct request-code constants, one for picking an album image and one for taking a photo.
 */
package com.ralnetix.common.global;

public interface RequestCode {
    int IMG_CHOOSE_ALBUM = 0x100;
    int IMG_TAKE_PHOTO = 0x101;
}
