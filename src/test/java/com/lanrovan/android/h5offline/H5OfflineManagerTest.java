package com.lanrovan.android.h5offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebResourceResponse;

import com.android.wacai.webview.PlanckWebViewInterfaceImpl;
import com.lanrovan.android.resource.ICallback;
import com.lanrovan.android.resource.impl.LocalResourcePath;
import com.lanrovan.android.resource.interfaces.IActiveWaxResourceManager;
import com.lanrovan.android.resource.interfaces.IResourcePolicy;
import com.lanrovan.android.resource.interfaces.Result;
import com.lanrovan.android.resource.resource.ActiveWaxResourceHolder;
import com.lanrovan.android.resource.resource.IWaxResourceHolder;
import com.lanrovan.android.resource.resource.WaxRemoteResource;
import com.lanrovan.android.resource.resource.WaxResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class H5OfflineManagerTest {

    /**
     * The host (the web view with its resource SDK) starts the SDK; a page request makes it fetch
     * the dispatched package list, have the package installed, and then answer the page from the
     * package's files. A page outside every package gets no offline answer.
     */
    @Test
    public void pageOfADispatchedPackageIsServedFromThePackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalResourcePath root = new LocalResourcePath(new File(app.getFilesDir(), "wax-res").getPath());
        // the package the host's resource SDK has on disk (module h5-fund at its checksum)
        File dir = new File(app.getFilesDir(), "wax-res/h5-fund/d1d6404f77e131f7fc991dc76e8c99efb81fe0967ab87f9f4fd2ddab8da060bf");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "config.json").toPath(),
                "{\"resourceId\":\"fund\",\"pathMap\":{\"/index.html\":\"index.html\"}}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "index.html").toPath(), "<title>基金</title>".getBytes(StandardCharsets.UTF_8));
        HostResources resources = new HostResources(root);
        H5OfflineManager manager = H5OfflineManager.getInstance();
        manager.init(new PlanckWebViewInterfaceImpl(), null, null, resources, StubServer.start().baseUrl());

        String page = "https://m.finance.example/fund/index.html";
        OfflineResponse response = manager.getOfflineResponse(page);
        for (int i = 0; i < 200 && (response == null || response.getPath() == null); i++) {
            Thread.sleep(50);
            response = manager.getOfflineResponse(page);
        }

        assertEquals("h5-fund", resources.asked.get(0).getWax().getName());
        assertEquals(new File(dir, "index.html").getPath(), response.getPath());
        WebResourceResponse web = response.toWebResourceResponse();
        assertEquals("<title>基金</title>", new String(readAll(web), StandardCharsets.UTF_8));
        assertNull(manager.getOfflineResponse("https://m.finance.example/about/index.html").toWebResourceResponse());
    }

    private static byte[] readAll(WebResourceResponse web) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = web.getData().read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The host's resource SDK as the offline SDK uses it: a package asked for is ready when its
     * folder (root/module/checksum) is on disk; installed packages are the active ones.
     */
    private static final class HostResources implements IResourcePolicy<WaxRemoteResource> {
        final LocalResourcePath root;
        final List<WaxRemoteResource> asked = new CopyOnWriteArrayList<>();
        final List<WaxResource> installed = new CopyOnWriteArrayList<>();

        HostResources(LocalResourcePath root) {
            this.root = root;
        }

        @Override
        public void loadResource(WaxRemoteResource resource, ICallback<Result<WaxRemoteResource>> callback) {
            asked.add(resource);
            callback.onSuccess(new Result<>(resource, root.exists(resource) ? 0 : 1));
        }

        @Override
        public void installResources(WaxRemoteResource... resources) {
            for (WaxRemoteResource r : resources) {
                installed.add(r);
            }
        }

        @Override
        public IActiveWaxResourceManager<WaxResource> getActiveManager() {
            return new IActiveWaxResourceManager<WaxResource>() {
                @Override
                public IWaxResourceHolder findResourceHolder(String name) {
                    for (WaxResource r : installed) {
                        if (r.getWaxName().equals(name)) {
                            return new ActiveWaxResourceHolder(r, root);
                        }
                    }
                    return null;
                }

                @Override
                public boolean addResource(WaxResource resource) {
                    return installed.add(resource);
                }

                @Override
                public IActiveWaxResourceManager<WaxResource> removeResource(WaxResource remove) {
                    installed.remove(remove);
                    return this;
                }

                @Override
                public IActiveWaxResourceManager<WaxResource> clearResources() {
                    installed.clear();
                    return this;
                }
            };
        }
    }
}
