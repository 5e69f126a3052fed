/*
 * Holds one banner's image URL, as built by K's banner getters.
 */
package model;

public class AdvertiseModel {
    private String imageUrl;

    public AdvertiseModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
