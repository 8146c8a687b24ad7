/*
 * Carries one ad request to a channel requester: the channel type, app and position ids, mode,
 * count, platform, request channel and a scene. The nested Builder stores what its chained setters
 * receive, and build hands those values to the private constructor. priority, startTime, batch,
 * isHorizontal and pagetype are not covered by the builder and are assigned on the built object.
 */
package android.ad.library.model;

public class RequestInfo {
    public int version;
    public String appid;
    public String posid;
    public String mode;
    /**
     * Channel name; NewsAdRequesterManager picks the requester by comparing this value.
     */
    public String type;
    /**
     * NewsManager.roll sets this to the request's 1-based place in the plan list.
     */
    public int priority;
    public int count;
    public SceneInfo sceneInfo;
    public long startTime;
    public String batch;
    public boolean isHorizontal;
    public String platform;
    /**
     * 请求广告的渠道
     */
    public String reqtype;
    public String pagetype;

    private RequestInfo(String type, int version, String appid, String posid,
                        String mode, int count, SceneInfo sceneInfo, String platform, String reqtype) {
        this.type = type;
        this.version = version;
        this.appid = appid;
        this.posid = posid;
        this.mode = mode;
        this.count = count;
        this.platform = platform;
        this.sceneInfo = sceneInfo;
        this.reqtype = reqtype;
    }

    public RequestInfo() {
    }


    /**
     * Uses the same layout as AdPosition.toString, with type in the channel slot and posid as
     * positionId, so both kinds of log line read alike.
     */
    public String getAdPosition() {
        return "AdPosition{" +
                "adCount=" + count +
                ", appId='" + appid + '\'' +
                ", channel='" + type + '\'' +
                ", mode='" + mode + '\'' +
                ", positionId='" + posid + '\'' +
                '}';
    }

    public static class Builder {
        private String type;
        private int version;
        private String appid;
        private String posid;
        private String mode;
        private int count;
        /**
         * Public, and build does not pass it on.
         */
        public int pageIndex;
        private SceneInfo sceneInfo;
        private String platform;
        private String reqtype;

        public Builder() {
        }


        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public Builder setAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder setPosid(String posid) {
            this.posid = posid;
            return this;
        }

        public Builder setSceneInfo(SceneInfo sceneInfo) {
            this.sceneInfo = sceneInfo;
            return this;
        }

        public Builder setMode(String mode) {
            this.mode = mode;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setReqtype(String reqtype) {
            this.reqtype = reqtype;
            return this;
        }

        /**
         * Any setter that was not called leaves its field at the Java default: null for strings
         * and 0 for version and count.
         */
        public RequestInfo build() {
            return new RequestInfo(type, version, appid, posid, mode, count, sceneInfo, platform, reqtype);
        }
    }
}
