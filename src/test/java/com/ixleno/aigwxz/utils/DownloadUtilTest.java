/*
 * Starts StandInServer before each test and downloads through DownloadUtil.get().download into a
 * JUnit TemporaryFolder. The listener's two callbacks are turned into a CompletableFuture. A
 * served file must arrive under the requested name with the same bytes the server's backend holds.
 * A missing file must fail and leave nothing behind.
 */
package com.ixleno.aigwxz.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/**
 * Files the server hands out (templates, PPTs, converted documents) download to the given folder;
 * the placeholder host in the address reaches the stand-in server through app.server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        StandInServer.start(0);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void servedFileIsSavedUnderTheGivenName() throws Exception {
        // get with a 10 second limit throws TimeoutException if neither callback ever fires, so a
        // hang fails the test instead of blocking it.
        File saved = download("https://ppt.service.example/files/tpl_0.pptx", "模板.pptx").get(10, TimeUnit.SECONDS);
        assertTrue(saved.getPath().endsWith("模板.pptx"));
        assertArrayEquals(StandInServer.backend().file("tpl_0.pptx"), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void missingFileFailsAndLeavesNoFile() throws Exception {
        // onDownloadFailed completes the future exceptionally, and get rethrows that as
        // ExecutionException. Any other outcome falls through to the AssertionError.
        CompletableFuture<File> result = download("https://ppt.service.example/files/none.pptx", "none.pptx");
        try {
            result.get(10, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException expected) {
            assertFalse(new File(folder.getRoot(), "none.pptx").exists());
            return;
        }
        throw new AssertionError("a 404 must not count as a download");
    }

    /**
     * Bridges the listener onto a future, so the tests can wait for either callback whatever
     * thread DownloadUtil calls it from.
     */
    private CompletableFuture<File> download(String url, String name) throws Exception {
        CompletableFuture<File> result = new CompletableFuture<>();
        DownloadUtil.get().download(new URL(url), folder.getRoot().getPath(), name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                result.complete(file);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }
}
