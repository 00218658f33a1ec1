/*
 * Receives a parsed subtitle result and installs its captions into the shared SubtitleEngine. The
 * caption map values become the engine's current list, the saved time delay is applied, and any
 * attached display is given the list. It then saves where the subtitle lives under an MD5 key of
 * SubtitleEngine.currentPath, launched as a coroutine in the engine's scope. A subtitle fetched
 * over http or https is first written into a zimu folder in the app cache, and that local path is
 * saved; any other subtitle saves the constructor's sourcePath. A result without a timed-text
 * object changes nothing.
 */
package com.github.tvbox.osc.subtitle;

import androidx.base.FileHelper;
import androidx.base.Md5Utils;
import androidx.base.SubtitleCaption;
import androidx.base.SubtitleDisplay;
import androidx.base.SubtitleEngine;
import androidx.base.SubtitleLoadCallback;
import androidx.base.SubtitleLoadResult;
import androidx.base.SubtitleSettings;
import androidx.base.TimedText;

import com.github.tvbox.osc.base.App;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SubtitleLoadListener implements SubtitleLoadCallback {
    public final SubtitleEngine engine;
    public final String sourcePath;

    public SubtitleLoadListener(SubtitleEngine engine, String sourcePath) {
        this.engine = engine;
        this.sourcePath = sourcePath;
    }

    @Override
    public final void onSubtitleLoaded(SubtitleLoadResult subtitle) {
        TimedText captionList = subtitle.timedTextObject;
        if (captionList != null) {
            final Collection<SubtitleCaption> collection = captionList.captions.values();
            // toMutableList copies the map values into a new list, so the engine holds its own
            // list rather than a live view of the caption map.
            List<SubtitleCaption> mCurrentSubtitles = CollectionsKt.toMutableList(collection);

            SubtitleEngine engine = this.engine;
            engine.currentSubtitles = mCurrentSubtitles;

            final CoroutineScope scope = engine.scope;

            engine.applyTimeDelay(SubtitleSettings.getTimeDelay());

            // Only an attached view is updated; with none, the list is only stored on the engine.
            SubtitleDisplay view = engine.currentView;
            if (view != null) {
                view.setSubtitles(engine.currentSubtitles);
            }

            String subtitlePath = subtitle.subtitlePath;
            if (subtitlePath != null && (subtitlePath.startsWith("http://") || subtitlePath.startsWith("https://"))) {
                // Remote subtitle: write its content into the cache directory
                String path2 = App.getInstance().getCacheDir().getAbsolutePath().concat("/zimu/");
                File dir = new File(path2);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The file name is appended as is, e.g. fileName "a.srt" gives <cache>/zimu/a.srt,
                // while "../a.srt" resolves outside zimu and is rejected by isInsideDir below.
                String str = path2.concat(subtitle.fileName);

                File file = new File(str);
                String content = subtitle.content;
                byte[] bytes;

                // Null content still yields a file, written with zero bytes.
                if (content == null) {
                    bytes = "".getBytes(Charsets.UTF_8);
                } else {
                    bytes = content.getBytes(Charsets.UTF_8);
                }

                // The containment check runs first, so a path outside zimu is never written and
                // success stays false, which also skips the save task.
                boolean success = isInsideDir(dir, file) && FileHelper.writeBytes(file, bytes);

                String md5 = Md5Utils.string2MD5(SubtitleEngine.currentPath);

                // The save is launched only when the write succeeded and a current path exists to
                // key it by.
                if (success && SubtitleEngine.currentPath != null && md5 != null) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SaveSubtitlePathTaskKt.saveSubtitlePathTask(md5, str, c));
                }
            } else {
                // Here the constructor's sourcePath, not subtitle.subtitlePath, is what gets
                // saved.
                String md5 = Md5Utils.string2MD5(SubtitleEngine.currentPath);

                if (md5 != null) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SaveSubtitlePathTaskKt.saveSubtitlePathTask(md5, sourcePath, c));
                }
            }
        }
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling folder sharing the prefix from matching: with
            // base /c/zimu/, /c/zimu2/a.srt fails and /c/zimu/a.srt passes. Canonical paths
            // resolve ".." before comparing, and an IOException counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
