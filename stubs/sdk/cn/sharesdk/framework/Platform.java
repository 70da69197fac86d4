// Stand-in for ShareSDK's Platform: sharing does nothing.
package cn.sharesdk.framework;

public class Platform {
    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Posts nothing and never calls the listener, unlike ShareSDK's share.
     */
    public void share(ShareParams params) {
    }

    public static class ShareParams {
        private String text;
        private String imagePath;
        private String imageUrl;

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
