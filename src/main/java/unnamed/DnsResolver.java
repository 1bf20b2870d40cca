/*
 * Resolves host names to addresses for OkHttp. It tries, in order: the host itself when it looks
 * like an IPv4 literal, then addresses cached per host and tag, then a fresh lookup through a
 * ServiceHub. Two volatile fields track the network. networkInfo is set from the receiver and by
 * onNetworkChanged. lastNetworkInfo is seeded in the constructor from the persisted status and
 * provider. When the two differ, getCachedAddresses clears the host cache, stores the new network
 * and reports a miss. Failures surface as NetworkException or IOException and leave resolve
 * unwrapped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.lanrovan.httpdns.NetworkReceiver;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public final class DnsResolver {

    static {
        // Runs once at class load; the created instance is not kept.
        new ImageShareHandler(5);
    }

    /**
     * Shared by every ServiceHub that resolve creates for a fresh lookup.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The network the host cache was filled under; getCachedAddresses compares it with
     * networkInfo.
     */
    public volatile NetworkType lastNetworkInfo;
    /**
     * Never null once the constructor finishes, because a null value is replaced with DEFAULT here
     * and in onNetworkChanged.
     */
    public volatile NetworkType networkInfo;
    public final OkHttpClient httpClient;
    /**
     * Its secondary store holds the persisted network status and provider under the netInfoCache_
     * keys.
     */
    public final ServiceHolder2 cache = new ServiceHolder2(12);
    /**
     * Its primary store holds NamedItem arrays keyed by host and tag.
     */
    public final ServiceHub hostCache = new ServiceHub(16);

    public DnsResolver(Context context, OkHttpClient okHttpClient) {
        int statusType;
        // Lookups use a copy of the given client with its Dns replaced; the passed client itself
        // is left unchanged.
        httpClient = okHttpClient.newBuilder().dns(new ServiceHub2(11)).build();
        networkInfo = NetworkReceiver.register(context, this);
        if (networkInfo == null) {
            networkInfo = NetworkType.DEFAULT;
        }
        // The status is persisted in its zero-based form, so the loop searches for the status
        // whose toZeroBased value equals it.
        int cachedStatus = (Integer) ((KvStore) cache.secondary).get("netInfoCache_Status");
        // Map the stored status code back to its status value.
        int[] statuses = StringUtils.copyIdSequence(3);
        int length = statuses.length;
        int index = 0;
        int matched = 0;
        while (true) {
            if (index < length) {
                int status = statuses[index];
                if (StringUtils.toZeroBased(status) == cachedStatus) {
                    matched = status;
                    break;
                }
                index++;
            } else {
                break;
            }
        }
        int cachedProvider = (int) ((KvStore) cache.secondary).get("netInfoCache_Provider");
        // When no status matched, matched is still 0 and the status falls back to 1.
        if (matched == 0) {
            statusType = 1;
        } else {
            statusType = matched;
        }
        lastNetworkInfo = new NetworkType(statusType, cachedProvider);
    }

    /**
     * Returns true only for the four listed zone IDs; any exception while reading the default zone
     * yields false.
     */
    public static boolean isChinaTimeZone() {
        try {
            String id = TimeZone.getDefault().getID();
            return "Asia/Shanghai".equals(id) || "Asia/Chongqing".equals(id) || "Asia/Harbin".equals(id) || "Asia/Urumqi".equals(id);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null whenever the caller must do a fresh lookup: after a network change, when
     * nothing is cached for host and tag, or when the first cached entry has expired.
     */
    public final String[] getCachedAddresses(String host, String tag) throws IOException {
        NetworkType networkType = networkInfo;
        // networkInfo is read once into a local so that a concurrent change cannot mix two
        // networks within one call.
        if (!networkType.equals(lastNetworkInfo)) {
            // The network changed: drop cached hosts and remember the new network.
            lastNetworkInfo = networkType;
            ((KvStore) hostCache.primary).mmkv.clearAll();
            ServiceHolder2 serviceHolder2 = cache;
            NetworkType current = lastNetworkInfo;
            int provider = current.provider;
            ((KvStore) serviceHolder2.secondary).put(provider, "netInfoCache_Provider");
            ((KvStore) serviceHolder2.secondary).put(StringUtils.toZeroBased(current.status), "netInfoCache_Status");
            return null;
        }
        try {
            ServiceHub serviceHub = hostCache;
            String cacheKey = FinanceUtils.buildCacheKey(host, tag);
            NamedItem[] namedItems = (NamedItem[]) ImageShareHandler.convertToArray(((KvStore) serviceHub.primary).get(cacheKey));
            if (namedItems == null || namedItems.length == 0) {
                return null;
            }
            NamedItem namedItem = namedItems[0];
            long now = System.currentTimeMillis() / 1000;
            // Expiry is in seconds and checks only the first entry. For example, timestamp 1000
            // with ttl 60 is still valid at now 1060 and expired at 1061.
            if (namedItem.timestamp + namedItem.ttl < now) {
                return null;
            }
            return FinanceUtils.extractNames(namedItems);
        } catch (Exception e) {
            // Cache read and parse failures become an IOException, which resolve records as a
            // NetworkException.
            throw new IOException(e);
        }
    }

    /**
     * An equal network is a no-op. Otherwise the host cache is cleared but lastNetworkInfo is left
     * as it was, so the next getCachedAddresses call stores the new network and returns null.
     */
    public final void onNetworkChanged(NetworkType networkType) {
        if (networkInfo != null && networkInfo.equals(networkType)) {
            return;
        }
        networkInfo = networkType == null ? NetworkType.DEFAULT : networkType;
        ((KvStore) hostCache.primary).mmkv.clearAll();
    }

    /**
     * A null or blank host ends in an IOException with the text "empty domain".
     */
    public final InetAddress[] resolve(CurveInterpolator curveInterpolator, QueryOptions options) {
        try {
            String host = curveInterpolator.host;
            if (host != null && host.trim().length() != 0) {
                String candidate = curveInterpolator.host;
                String[] addresses = null;
                NetworkException networkException = null;
                found:
                {
                    notLiteral:
                    {
                        // A host shaped like an IPv4 literal is used as it is.
                        if (candidate != null && candidate.length() >= 7 && candidate.length() <= 15) {
                            if (!candidate.contains("-")) {
                                try {
                                    int firstDot = candidate.indexOf(46);
                                    if (firstDot == -1 || Integer.parseInt(candidate.substring(0, firstDot)) > 255) {
                                        break notLiteral;
                                    }
                                    int secondStart = firstDot + 1;
                                    int secondDot = candidate.indexOf(46, secondStart);
                                    if (secondDot == -1 || Integer.parseInt(candidate.substring(secondStart, secondDot)) > 255) {
                                        break notLiteral;
                                    }
                                    int thirdStart = secondDot + 1;
                                    int thirdDot = candidate.indexOf(46, thirdStart);
                                    if (thirdDot == -1 || Integer.parseInt(candidate.substring(thirdStart, thirdDot)) > 255) {
                                        break notLiteral;
                                    }
                                    int fourthStart = thirdDot + 1;
                                    // One trailing dot is ignored. With "1.2.3." the fourth part
                                    // is empty, parseInt throws, and the host is looked up
                                    // instead.
                                    int fourthEnd = candidate.charAt(candidate.length() - 1) == '.' ? candidate.length() - 1 : candidate.length();
                                    if (Integer.parseInt(candidate.substring(fourthStart, Math.max(fourthStart, fourthEnd))) > 255) {
                                        break notLiteral;
                                    }
                                } catch (NumberFormatException e) {
                                    break notLiteral;
                                }
                                addresses = new String[]{curveInterpolator.host};
                                break found;
                            }
                        }
                    }
                    String lookupHost = curveInterpolator.host;
                    try {
                        // A cache failure is only recorded so that the fresh lookup still runs. It
                        // is thrown only if that lookup also yields nothing.
                        addresses = getCachedAddresses(lookupHost, options.cacheTag);
                    } catch (Exception e) {
                        networkException = new NetworkException(curveInterpolator.host, e);
                    }
                    if (addresses == null || addresses.length <= 0 || TextUtils.isEmpty(addresses[0])) {
                        ServiceHub resolver = new ServiceHub(executor, hostCache, httpClient);
                        NamedItem[] resolvedItems = null;
                        try {
                            resolvedItems = resolver.resolveHost(curveInterpolator, networkInfo, options);
                        } catch (Exception e) {
                            // A lookup failure replaces any cache failure recorded earlier.
                            networkException = new NetworkException(curveInterpolator.host, e);
                        }
                        if (resolvedItems == null || resolvedItems.length == 0) {
                            String failedHost = curveInterpolator.host;
                            if (networkException != null) {
                                throw networkException;
                            }
                            throw new NetworkException(failedHost);
                        }
                        ArrayList arrayList = new ArrayList(resolvedItems.length);
                        // Null entries are dropped. If every entry is null, NetworkException is
                        // thrown.
                        for (NamedItem namedItem : resolvedItems) {
                            if (namedItem != null) {
                                arrayList.add(namedItem);
                            }
                        }
                        NamedItem[] namedItems = (NamedItem[]) arrayList.toArray(new NamedItem[arrayList.size()]);
                        if (namedItems.length == 0) {
                            throw new NetworkException(curveInterpolator.host);
                        }
                        String[] extracted = FinanceUtils.extractNames(namedItems);
                        if (extracted == null) {
                            throw new NetworkException(curveInterpolator.host);
                        }
                        addresses = extracted;
                    }
                }
                if (addresses.length >= 1 && !TextUtils.isEmpty(addresses[0])) {
                    InetAddress[] inetAddresses = new InetAddress[addresses.length];
                    for (int i = 0; i < addresses.length; i++) {
                        // For literal addresses, getByName parses the text without a network
                        // lookup.
                        inetAddresses[i] = InetAddress.getByName(addresses[i]);
                    }
                    return inetAddresses;
                }
                ErrorHelper.throwIOException(StringUtils.concat3("query ", curveInterpolator.host, " final."));
                return null;
            }
            ErrorConsumer2.throwIOException(curveInterpolator.host, "empty domain ");
            return null;
        } catch (Throwable th) {
            // The original throwable, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
