/*
 * Carries an ad unit id with its slot and listener, and hands itself to a network loader class
 * that it creates reflectively.
 */
package app.ads;

public class AdLoader {

    private AdSlot adSlot;
    private AdListener listener;
    private String adUnitId;


    public AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }


    public AdSlot getAdSlot() {
        return adSlot;
    }


    public AdListener getListener() {
        return listener;
    }


    public String getAdUnitId() {
        return adUnitId;
    }


    /**
     * Needs a provider class with an accessible no-argument constructor. Any exception while
     * creating, binding or loading is printed and swallowed, so load itself gives the caller no
     * failure signal.
     */
    public <T extends AdNetworkLoader> void load(Class<T> adProviderClass) {
        try {
            AdNetworkLoader provider = adProviderClass.newInstance();
            provider.bind(this);
            provider.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public AdLoader setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
        return this;
    }


    public AdLoader setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }
}
