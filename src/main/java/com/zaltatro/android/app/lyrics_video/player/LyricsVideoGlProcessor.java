/*
 * Draws each frame of a lyric video with OpenGL ES: a background picture picked by the song's
 * beats, a beat transition or hold animation over it, then a photo layer, a lyric layer and
 * finally effect and overlay layers on top. onDraw2 is the per-frame entry: it advances the beat
 * cursor from the audio clock, decodes or takes a preloaded background when the picture changes,
 * uploads it as a texture and runs the programs in that fixed order. Setters may run on other
 * threads; those that touch draw state are synchronized on this object, as is the whole of
 * onDraw2, and decoded bitmaps wait in a pending slot until the next draw uploads them. beatTimes,
 * bgUris and the time range must be set before drawing, onInit needs a nonzero viewport, and the
 * background and lyric programs are initialised lazily inside onDraw2. The later setters map a
 * caller's settings (filter, preview, export, overlay pieces, lyric loader) onto these fields.
 */
package com.zaltatro.android.app.lyrics_video.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.zaltatro.android.app.lyrics_video.BeatEffect;
import com.zaltatro.android.app.lyrics_video.BeatEffectProvider;
import com.zaltatro.android.app.lyrics_video.LyricsSource;
import com.zaltatro.android.app.lyrics_video.LyricsTimeline;
import com.zaltatro.android.app.lyrics_video.LyricsVideoConfig;
import com.zaltatro.android.app.lyrics_video.model.KtvLyricConfig;
import com.zaltatro.android.app.lyrics_video.model.LyricsLineLayout;
import com.zaltatro.android.app.lyrics_video.program.BeatProgram;
import com.zaltatro.android.app.lyrics_video.program.GlProgram;
import com.zaltatro.android.app.lyrics_video.program.LyricsProgram;
import com.zaltatro.android.app.lyrics_video.program.OesGlProgram;
import com.zaltatro.android.app.lyrics_video.program.PhotoProgram;
import com.zaltatro.android.app.lyrics_video.util.BitmapUtils;
import com.zaltatro.android.app.lyrics_video.util.MediaPathResolver;
import com.zaltatro.android.app.lyrics_video.util.ResourceHelper;
import com.zaltatro.android.app.lyrics_video.util.TextureMatrix;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class LyricsVideoGlProcessor extends CommentController {
    private static final String TAG = "LyricsVideoGlProcessor";

    /**
     * Draws the background texture; its class depends on the shader path (OesGlProgram for the
     * look-up shader, GlProgram otherwise). Replaced by setBgShader, which also clears
     * programReady.
     */
    private GlProgram bgProgram;
    /**
     * Null when no lyric shader is set; onDraw2 then lets photoProgram draw the lyric layer
     * itself.
     */
    private LyricsProgram lyricsProgram;
    /**
     * False until onDraw2 has initialised bgProgram, and cleared again whenever setBgShader
     * rebuilds it.
     */
    private boolean programReady;
    /**
     * Same lazy-initialisation flag for lyricsProgram, cleared when setLyricsShader builds a new
     * one.
     */
    private boolean lyricsProgramReady;

    private SurfaceTexture surfaceTexture;

    /**
     * Decoded background waiting for upload: written by setBitmap2 from any thread, read by
     * onDraw2 while bitmapDirty is set.
     */
    private Bitmap pendingBitmap;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Set by setBitmap2 and cleared after the GL upload, so a bitmap is uploaded once however many
     * frames follow.
     */
    private boolean bitmapDirty;

    /**
     * Kept so that a bgProgram built later gets the same mirroring.
     */
    private boolean mirrored;
    private String bgShaderPath;
    private String lyricsShaderPath;


    /**
     * Beat times in milliseconds, compared with audioPts / 1000; beatIndex walks them one step at
     * a time.
     */
    private int[] beatTimes;
    /**
     * Background pictures, cycled by bitmapIndex modulo their count; when the list is empty
     * onDraw2 draws nothing at all.
     */
    private List<Uri> bgUris;
    /**
     * Number of text lines in the current lyric row; kept across frames so layouts can be
     * recomputed without new bitmaps.
     */
    private int lyricsLineCount;
    private boolean lyricsOff;
    private boolean tailOff;
    /**
     * When true, the next background is decoded in advance on BackgroundExecutor and picked up
     * through bitmapTask.
     */
    private boolean preloadBg = false;
    private BeatEffectProvider bitmapProvider;
    private LyricsTimeline lyricsTimeline;
    private LyricsSource lyricsSource;
    //是否显示歌词
    private boolean lyricsEnabled;

    /**
     * Index of the lyric row whose bitmaps photoProgram holds; -1 before any row.
     */
    private int lastLineIndex = -1;

    /**
     * Supplies startTime, added to the presentation time for the lyric clock, and
     * startTime/endTime as fallback bounds for the beat time range; must be set before such a
     * frame is drawn.
     */
    private KtvCallback timeRange;

    /**
     * Builds the GL programs once the viewport size is known and throws IllegalStateException if
     * either side is 0. bgProgram is only constructed here and initialised on the first draw,
     * while beatProgram and photoProgram are initialised and sized at once.
     */
    @Override
    public void onInit() {
        if (viewportWidth == 0 || viewportHeight == 0) {
            throw new IllegalStateException("viewportWidth or viewportHeight should not be 0");
        }

        // 初始化 GlProgram
        if (TextUtils.isEmpty(bgShaderPath)) {
            bgProgram = new GlProgram("shader/simple.vert", "shader/simple.frag");
        } else {
            switch (bgShaderPath) {
                case "shader/oes2look_up.frag": {
                    bgProgram = new OesGlProgram("shader/simple.vert", bgShaderPath);
                    break;
                }
                default:
                    bgProgram = new GlProgram("shader/simple.vert", bgShaderPath);
                    break;
            }
        }
        bgProgram.setType(2);
        bgProgram.setMirrored(mirrored);

        // beatProgram is recreated on each onInit and set mirrored whatever the mirrored field
        // holds.
        beatProgram = new BeatProgram();
        beatProgram.setMirrored(true);
        beatProgram.init();
        beatProgram.setSize(viewportWidth, viewportHeight);

        photoProgram.init();
        photoProgram.setSize(viewportWidth, viewportHeight);
    }

    /**
     * Picture index shown last; -1 forces a decode on the next frame.
     */
    private int lastBgIndex = -1;
    /**
     * Starts at 0 while beatIndex starts at -1, and both are incremented together, so it equals
     * beatIndex + 1 until reset restores the same pair.
     */
    private int bitmapIndex = 0;
    private BitmapTask bitmapTask;
    /**
     * False until picture 0 has been decoded synchronously once; afterwards a return to picture 0
     * goes through the preload path.
     */
    private boolean bgLoaded;

    /**
     * Per-frame render, holding the object's lock for the whole frame: update the lyric layout
     * from the song clock, advance the beat, swap and upload the background if its picture
     * changed, then draw background (with beat animation), photos, lyrics, effect and overlay in
     * that order, each over the previous one. presentationTimeUs drives the lyrics and audioPts
     * the beats; videoPts is only logged.
     */
    @Override
    public void onDraw2(long presentationTimeUs, long videoPts, long audioPts) {
        synchronized (this) {
            // Lyrics are laid out only when enabled, present, non-empty, not hidden and backed by
            // a timeline; otherwise photoProgram keeps its previous lyric bitmaps and layouts.
            if (lyricsEnabled && lyricsSource != null && !lyricsSource.isEmpty() && !lyricsSource.getConfig().hidden && lyricsTimeline != null) {
                //获取当前时间
                long currentMs = ((presentationTimeUs / 1000)) + timeRange.startTime;
                // Song clock in ms: presentationTimeUs 2,500,000 with startTime 30,000 gives
                // 32,500. It is stored for the layout calculator built in setLyricsLoader, which
                // reads it during the calculate calls below.
                lyricsClockMs = currentMs;
                KtvLyricConfig config = lyricsSource.getConfig();

                List<Bitmap> lyricsBitmap = null;
                //获取当前歌词行
                int lineIndex = lyricsTimeline.findLineIndex(currentMs);
                // Bitmaps are rendered only when the row changes, so most frames reuse them and
                // only refresh the layouts; a -1 index keeps the last row.
                if (lineIndex != -1 && lineIndex != lastLineIndex) {
                    lastLineIndex = lineIndex;
                    //获取歌词，渲染歌词
                    String[] line = lyricsTimeline.getLineTexts(lineIndex);
                    if (line != null) {
                        lyricsBitmap = lyricsTimeline.createBitmaps(line);
                        lyricsLineCount = line.length;
                    }
                }
                // Timing comes from lastLineIndex, so between rows the last shown row keeps
                // animating.
                long startTime = lyricsTimeline.getStartTime(currentMs, lastLineIndex);
                long duration = lyricsTimeline.getDuration(lastLineIndex);
                List<LyricsLineLayout> layouts = new ArrayList<>(lyricsLineCount);
                for (int i = 0; i < lyricsLineCount; i++) {
                    layouts.add(config.layoutCalculator.calculate(startTime, duration, i, lyricsLineCount));
                }
                // Without new bitmaps only the layouts are pushed; on a row change both go
                // together so bitmaps and layouts match in count.
                if (lyricsBitmap == null) {
                    setLyricsLayout(layouts, config.viewWidth, config.viewHeight);
                } else {
                    setLyricsBitmaps(lyricsBitmap, layouts, config.viewWidth, config.viewHeight);
                }
            }


            KGLog.d(TAG, "onDraw() called with: presentationTimeUs = [" + presentationTimeUs + "], videoPts = [" + videoPts + "], audioPts = [" + audioPts + "]");
            // The cursor moves at most one beat per frame, so after a jump past several beats it
            // catches up over the following frames. E.g. beats {500, 1500}, beatIndex -1, audioPts
            // 600,000 µs: 600 > 500, so beatIndex becomes 0 and bitmapIndex 1.
            boolean hasNextAudio = beatIndex < beatTimes.length - 1;
            boolean shouldUpdatePic = hasNextAudio && (audioPts / 1000) > beatTimes[beatIndex + 1];
            KGLog.d(TAG, "onDraw: hasNextBeat:" + hasNextAudio + " shouldGoNext" + ":" + shouldUpdatePic);
            if (hasNextAudio && shouldUpdatePic) {
                beatIndex++;
                bitmapIndex++;
                KGLog.d(TAG, "onDraw: currentBeatIndex:" + beatIndex);
            }

            if (!bgUris.isEmpty()) {
                KGLog.d(TAG, "onDraw: mBitmapIndex:" + bitmapIndex + " scope:" + bitmapIndex % bgUris.size());
                // E.g. three pictures and bitmapIndex 4 give picture 1.
                int currentPicIndex = bitmapIndex % bgUris.size();

                if (lastBgIndex != currentPicIndex) {
                    KGLog.d(TAG, "onDraw: change bg bitmap lastPicIndex:" + lastBgIndex + " | mBitmapIndex:" + currentPicIndex);
                    // Content URIs are resolved to a file path when possible; otherwise the URI's
                    // own path is used.
                    String picPath = MediaPathResolver.getPath(KGCommonApplication.getContext().getContentResolver(), bgUris.get(currentPicIndex));
                    if (TextUtils.isEmpty(picPath)) {
                        picPath = bgUris.get(currentPicIndex).getPath();
                    }
                    lastBgIndex = currentPicIndex;
                    // The very first picture 0 skips the preload path and is decoded synchronously
                    // so the first frame has a background.
                    if (preloadBg && (currentPicIndex != 0 || bgLoaded)) {
                        // A matching preloaded task is waited for on this thread; on interruption
                        // or a failed decode the stack trace is printed and the previous
                        // background stays.
                        if (bitmapTask != null && TextUtils.equals(picPath, bitmapTask.getPath())) {
                            try {
                                KGLog.d("bitmap_opt", "从 future 中获取");
                                setBitmap2(bitmapTask.get());
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With no matching preload the decode runs in the background and
                            // setBitmap2 queues the result; setBitmap2 waits for this object's
                            // lock, so it lands after the current frame and the old picture keeps
                            // drawing until then.
                            KGLog.d("bitmap_opt", "异步重新加载");
                            String finalPicPath = picPath;
                            BackgroundExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Same pipeline as loadBackground: decode to about half the
                                    // video size, crop to the video's aspect ratio, then apply the
                                    // black_20 colour mask.
                                    Bitmap bitmap = BitmapUtils.applyColorMask(BitmapUtils.cropToRatio(BitmapUtils.decode(finalPicPath, LyricsVideoConfig.videoSize.width / 2, LyricsVideoConfig.videoSize.height / 2, true), 1f * LyricsVideoConfig.videoSize.width / LyricsVideoConfig.videoSize.height), ContextCompat.getColor(KGCommonApplication.getContext(), R.color.black_20));
                                    setBitmap2(bitmap);
                                }
                            });
                        }
                        // Starts decoding the picture for the next beat, replacing bitmapTask, so
                        // the next change can take it from the task.
                        loadBackground(getBgPath((bitmapIndex + 1) % bgUris.size()));
                    } else {
                        bgLoaded = true;
                        Bitmap bitmap = null;
                        long start = System.currentTimeMillis();
                        // For android.resource URIs a fixed drawable is decoded, whichever
                        // resource the URI names.
                        if ("android.resource".equals(bgUris.get(currentPicIndex).getScheme())) {
                            bitmap = BitmapFactory.decodeResource(ResourceHelper.getResources(),
                                    com.zaltatro.android.child.R.drawable.skin_player_bg);
                        } else {
                            String bgPath = MediaPathResolver.getPath(KGCommonApplication.getContext().getContentResolver(), bgUris.get(currentPicIndex));
                            bitmap = BitmapUtils.decode(TextUtils.isEmpty(bgPath) ? bgUris.get(currentPicIndex).getPath() : bgPath, LyricsVideoConfig.videoSize.width / 2, LyricsVideoConfig.videoSize.height / 2, true);
                        }
                        bitmap = BitmapUtils.applyColorMask(BitmapUtils.cropToRatio(bitmap, 1f * LyricsVideoConfig.videoSize.width / LyricsVideoConfig.videoSize.height), ContextCompat.getColor(KGCommonApplication.getContext(), R.color.black_20));
                        setBitmap2(bitmap);
                        KGLog.d(TAG, "onDraw: sync bitmap:" + (System.currentTimeMillis() - start));

                        // After the synchronous decode the next picture is still preloaded when
                        // preloading is on.
                        if (preloadBg) {
                            loadBackground(getBgPath((bitmapIndex + 1) % bgUris.size()));
                        }
                    }
                }

                // The GL upload happens here, on the drawing thread, because setBitmap2 may be
                // called from a background decode; texImage2D sizes the texture to the bitmap.
                if (bitmapDirty) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, pendingBitmap, 0);
                    if (bgProgram != null) {
                        bgProgram.setImageSize(bitmapWidth, bitmapHeight);
                    }
                    bitmapDirty = false;
                }
                if (surfaceTexture != null) {
                    surfaceTexture.updateTexImage();
                    surfaceTexture.getTransformMatrix(TextureMatrix.getMatrix());
                }
                // Without a render surface the frame ends here, after the upload, so the new
                // background is ready for the next frame.
                if (renderSurface == null) return;

                // 渲染画面
                renderSurface.makeCurrent();
                GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
                //支持混合
                if (!LyricsVideoConfig.blendEnabled) {
                    // With blending enabled the previous contents are kept so the layers can mix
                    // with them.
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                }


                // Deferred initialisation, so a program built by setBgShader outside a draw is set
                // up here; it is also handed the current texture id and picture size.
                if (!programReady) {
                    bgProgram.init();
                    bgProgram.setSize(viewportWidth, viewportHeight);
                    bgProgram.setImageSize(bitmapWidth, bitmapHeight);
                    bgProgram.inputTextureId = textureId;
                    programReady = true;
                }

                // By their use below: the effect at bitmapIndex drives the transition just after
                // the current beat, the next effect drives the one just before the next beat, and
                // the default drives the hold. All stay null without a provider, and then the
                // plain background is drawn.
                BeatEffect lastLyricInfo = bitmapProvider != null ? bitmapProvider.getEffect(bitmapIndex) : null;
                BeatEffect currentLyricInfo = bitmapProvider != null ? bitmapProvider.getNextEffect(bitmapIndex) : null;
                BeatEffect beatLyricInfo = bitmapProvider != null ? bitmapProvider.getDefaultEffect() : null;

                // Picks one of three phases; the transitions need more than one picture. E.g.
                // beats {1000, 3000}, beatIndex 0, next transition 400 and current 300: audio 2800
                // ms lies in 2600..3000 and uses the next effect, 1200 ms lies in 1000..1300 and
                // uses the current one, 2000 ms is a hold from 1300 to 2600. Bounds are strict, so
                // a time exactly on an edge counts as hold.
                if (bitmapProvider == null) {
                    beatLyricInfo = null;
                } else if (bgUris.size() > 1 &&
                        (beatIndex + 1) >= 0 && (beatIndex + 1) < beatTimes.length && beatTimes[beatIndex + 1] - currentLyricInfo.getTransitionDuration() < audioPts / 1000 && audioPts / 1000 < beatTimes[beatIndex + 1]) {

                    //下一拍点前的过渡
                    beatLyricInfo = bitmapProvider != null ? currentLyricInfo : null;
                    beatProgram.setTimeRange(beatTimes[beatIndex + 1] - currentLyricInfo.getTransitionDuration(), beatTimes[beatIndex + 1]);
                } else if (bgUris.size() > 1 && (beatIndex >= 0 && beatIndex < beatTimes.length) && (beatTimes[beatIndex] < audioPts / 1000 && audioPts / 1000 < beatTimes[beatIndex] + lastLyricInfo.getTransitionDuration())) {

                    //当前拍点后的过渡
                    beatLyricInfo = bitmapProvider != null ? lastLyricInfo : null;
                    beatProgram.setTimeRange(beatTimes[beatIndex], beatTimes[beatIndex] + lastLyricInfo.getTransitionDuration());
                } else {

                    //其余阶段背景停留
                    beatLyricInfo = bitmapProvider != null ? beatLyricInfo : null;
                    // Outside the beat list, or with a single picture, the hold spans the time
                    // range given by timeRange.
                    float holdStart = (beatIndex >= 0 && beatIndex < beatTimes.length && bgUris.size() > 1) ? beatTimes[beatIndex] + lastLyricInfo.getTransitionDuration() : timeRange.startTime;
                    float holdEnd = ((beatIndex + 1) >= 0 && (beatIndex + 1) < beatTimes.length) && bgUris.size() > 1 ? beatTimes[beatIndex + 1] - currentLyricInfo.getTransitionDuration() : timeRange.endTime;
                    beatProgram.setTimeRange(holdStart, holdEnd);
                }
                if (beatLyricInfo != null) {

                    beatProgram.setCurrentTime(audioPts / 1000);
                    beatProgram.setEnterType(beatLyricInfo.getEnterType());
                    beatProgram.setExitType(beatLyricInfo.getExitType());
                    beatProgram.setBlendEnabled(LyricsVideoConfig.blendEnabled);
                    beatProgram.setEffectType(beatLyricInfo.getEffectType());
                    beatProgram.setAlphaRange(beatLyricInfo.getStartAlpha(), beatLyricInfo.getEndAlpha());

                    //停留时长大于1秒时使用停留动画
                    long start = beatIndex >= 0 && beatIndex < beatTimes.length ? beatTimes[beatIndex] : timeRange.startTime;
                    // The hold scales apply when the gap between this beat and the next exceeds
                    // 1000 ms: beats 1000 and 3000 give 2000, so they apply; beats 1000 and 1800
                    // give 800, so the scale stays 1. Before the first beat or after the last, the
                    // time range bounds are used instead.
                    long end = (beatIndex + 1) >= 0 && beatIndex < beatTimes.length - 1 ? beatTimes[beatIndex + 1] : timeRange.endTime;
                    boolean hasHold = end - start > 1000;
                    if (hasHold) {
                        beatProgram.setHoldScale(beatLyricInfo.getHoldStartScale(), beatLyricInfo.getHoldEndScale());
                    } else {
                        beatProgram.setHoldScale(1.0F, 1.0F);
                    }
                    beatProgram.setTranslate(beatLyricInfo.getStartX(), beatLyricInfo.getStartY(), beatLyricInfo.getEndX(), beatLyricInfo.getEndY());
                    drawBeat();
                } else {
                    bgProgram.draw();
                }


                // 2. 渲染照片纹理
                if (!tailOff) {
                    // The photo pass is skipped while tailOff is set, which setExportMode does
                    // outside export.
                    photoProgram.beginPhotoPass();
                    photoProgram.drawPhotos();
                }

                // With a lyric shader, lyricsProgram draws photoProgram's output through it using
                // presentationTimeUs in ms, without the startTime offset; otherwise photoProgram
                // draws the lyric layer itself.
                if (!lyricsOff) {
                    if (lyricsProgram != null) {
                        if (!lyricsProgramReady) {
                            lyricsProgram.init();
                            lyricsProgram.setSize(viewportWidth, viewportHeight);
                            lyricsProgramReady = true;
                        }
                        int photoTextureId = photoProgram.getOutputTexture();
                        // 3. 渲染渐变文字纹理
                        lyricsProgram.setInputTexture(photoTextureId);
                        lyricsProgram.setCurrentTime(presentationTimeUs / 1000);
                        lyricsProgram.draw();
                    } else {
                        photoProgram.draw();
                    }
                }

                // 4. 渲染效果纹理
                if (photoProgram != null) {
                    // Effect then overlay come last, so the overlay (logo, titles, watermark) sits
                    // above every other layer.
                    photoProgram.drawEffect();
                    photoProgram.drawOverlay();  // 在最上面渲染
                }
            }
        }
    }

    /**
     * Holds photos, lyric bitmaps and layouts, effect and overlay; created with the object and
     * initialised in onInit.
     */
    private PhotoProgram photoProgram = new PhotoProgram("shader/photo.vert", "shader/photo.frag");
    /**
     * Animates the background on beats; built in onInit.
     */
    private BeatProgram beatProgram;

    /**
     * Replaces bitmapTask with a new decode of path, using the same decode, crop and mask as the
     * draw path, and starts it on BackgroundExecutor. onDraw2 uses the result only when its path
     * equals the picture it switches to.
     */
    private void loadBackground(String path) {
        bitmapTask = new BitmapTask(path, new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return loadBitmap();
            }

            public Bitmap loadBitmap() throws Exception {
                Bitmap bitmap = BitmapUtils.decode(path, LyricsVideoConfig.videoSize.width / 2, LyricsVideoConfig.videoSize.height / 2, true);
                bitmap = BitmapUtils.applyColorMask(BitmapUtils.cropToRatio(bitmap, 1f * LyricsVideoConfig.videoSize.width / LyricsVideoConfig.videoSize.height), ContextCompat.getColor(KGCommonApplication.getContext(), R.color.black_20));
                return bitmap;
            }
        });
        BackgroundExecutor.getInstance().execute(bitmapTask);

    }

    /**
     * Feeds bgProgram's output texture into beatProgram, which draws it with the animation
     * settings onDraw2 has just applied.
     */
    private void drawBeat() {
        int textureId = bgProgram.getOutputTexture();
        beatProgram.setInputTexture(textureId);
        beatProgram.draw();
    }

    /**
     * Passes the new texture on to bgProgram as well; bgProgram must already exist, so onInit or
     * setBgShader has to come first.
     */
    @Override
    public void setTextureId(int textureId) {
        super.setTextureId(textureId);
        bgProgram.inputTextureId = this.textureId;
    }

    /**
     * Resizes the background, photo and lyric programs; beatProgram keeps the size given in
     * onInit.
     */
    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        if (bgProgram != null) {
            bgProgram.setSize(width, height);
        }
        if (photoProgram != null) {
            photoProgram.setSize(width, height);
        }
        if (lyricsProgram != null) {
            lyricsProgram.setSize(width, height);
        }
    }


    /**
     * Rewinds to before the first beat: the next frame sees picture 0 as changed and, with
     * bgLoaded false, decodes it synchronously. A pending preload is cancelled without
     * interrupting it, and the lyric row state is left as it is.
     */
    public synchronized void reset() {
        beatIndex = -1;
        lastBgIndex = -1;
        bitmapIndex = 0;
        bgLoaded = false;
        if (bitmapTask != null) {
            bitmapTask.cancel(false);
        }
        bitmapTask = null;

    }

    /**
     * Rebuilds bgProgram with the same shader choice as onInit and the current mirroring; its
     * init, texture id and sizes follow on the next onDraw2 through programReady.
     */
    public synchronized void setBgShader(String shaderName) {
        this.bgShaderPath = shaderName;

        if (TextUtils.isEmpty(bgShaderPath)) {
            bgProgram = new GlProgram("shader/simple.vert", "shader/simple.frag");
        } else {
            switch (bgShaderPath) {
                case "shader/oes2look_up.frag": {
                    bgProgram = new OesGlProgram("shader/simple.vert", bgShaderPath);
                    break;
                }
                default:
                    bgProgram = new GlProgram("shader/simple.vert", bgShaderPath);
                    break;
            }
        }
        bgProgram.setMirrored(mirrored);
        programReady = false;
    }

    public synchronized void setPhotoTexture(int textureId) {
        photoProgram.setTexture(textureId);
    }

    /**
     * An empty name removes the lyric program so photoProgram draws the lyrics; otherwise a new
     * program is initialised and sized on the next draw.
     */
    public synchronized void setLyricsShader(String shaderName) {
        this.lyricsShaderPath = shaderName;
        if (TextUtils.isEmpty(lyricsShaderPath)) {
            lyricsProgram = null;
        } else {
            lyricsProgram = new LyricsProgram("shader/simple.vert", lyricsShaderPath);
            lyricsProgramReady = false;
        }
    }

    /**
     * mirrored is stored so that a bgProgram built later by onInit or setBgShader keeps it.
     */
    @Override
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        if (bgProgram != null) {
            bgProgram.setMirrored(mirrored);
        }
    }

    public void setPhotoBitmap(Bitmap bitmap) {
        photoProgram.setPhotoBitmap(bitmap);
    }

    public void setOverlayBitmap(Bitmap bitmap) {
        photoProgram.setOverlayBitmap(bitmap);
    }

    public void setMaskBitmap(Bitmap bitmap) {
        photoProgram.setMaskBitmap(bitmap);
    }

    public void setEffectBitmap(Bitmap bitmap) {
        photoProgram.setEffectBitmap(bitmap);
    }

    /**
     * lyricsBitmaps must not be null, since its size is logged; bitmaps are set before their
     * layouts.
     */
    public synchronized void setLyricsBitmaps(List<Bitmap> lyricsBitmaps, List<LyricsLineLayout> layouts, int lyricsViewWidth, int lyricsViewHeight) {
        KGLog.d(TAG, "setTextBitmaps() called with: lyricsBitmaps = [" + lyricsBitmaps.size() + "]");
        photoProgram.setLyricsBitmaps(lyricsBitmaps);

        setLyricsLayout(layouts, lyricsViewWidth, lyricsViewHeight);
    }

    public synchronized void setLyricsLayout(List<LyricsLineLayout> layouts, int lyricsViewWidth, int lyricsViewHeight) {
        photoProgram.setLyricsLayouts(layouts);
        photoProgram.setLyricsViewWidth(lyricsViewWidth);
        photoProgram.setLyricsViewHeight(lyricsViewHeight);
    }

    /**
     * Null is ignored. Only the last bitmap set before a draw is uploaded; its size is kept now so
     * bgProgram can be sized at upload.
     */
    public synchronized void setBitmap2(Bitmap bitmap) {
        if (bitmap == null) return;
        KGLog.d(TAG, "setBitmap() called with: bitmap = [" + bitmap + "]");
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        pendingBitmap = bitmap;
        bitmapDirty = true;
    }

    /**
     * Re-applies the render surface's current size to itself.
     */
    @Override
    public void onViewportChanged() {
        if (renderSurface != null) {
            renderSurface.setSize(renderSurface.getWidth(), renderSurface.getHeight());
        }
    }

    /**
     * Must be non-null before drawing; the array is stored as given.
     */
    public void setBeatTimes(int[] beatTimes) {
        this.beatTimes = beatTimes;
    }

    /**
     * -1 means before the first beat; onDraw2 advances it and reset restores it.
     */
    private int beatIndex = -1;

    /**
     * Must be non-null before drawing; the cursors are not reset, so the picture reloads only when
     * bitmapIndex modulo the new count differs from lastBgIndex.
     */
    public synchronized void setBgUris(List<Uri> bgUris) {
        this.bgUris = bgUris;
    }


    public void setLyricsOff(boolean lyricsOff) {
        this.lyricsOff = lyricsOff;
    }

    public void setTailOff(boolean tailOff) {
        this.tailOff = tailOff;
    }

    /**
     * Takes effect on the next background change in onDraw2.
     */
    public void setPreloadBg(boolean preloadBg) {
        this.preloadBg = preloadBg;
    }

    public synchronized void setBitmapProvider(BeatEffectProvider bitmapProvider) {
        this.bitmapProvider = bitmapProvider;
    }

    /**
     * Same resolution as in onDraw2: the resolver's path, or the URI's path if that is empty.
     */
    private String getBgPath(int position) {
        String bgPath = MediaPathResolver.getPath(KGCommonApplication.getContext().getContentResolver(), bgUris.get(position));
        String res = TextUtils.isEmpty(bgPath) ? bgUris.get(position).getPath() : bgPath;
        return res;
    }

    public void setLyricsEnabled(boolean lyricsEnabled) {
        this.lyricsEnabled = lyricsEnabled;
    }

    public void setLyricsTimeline(LyricsTimeline lyricsTimeline) {
        this.lyricsTimeline = lyricsTimeline;
    }


    public void setLyricsSource(LyricsSource source) {
        lyricsSource = source;
    }

    public void setTimeRange(KtvCallback range) {
        timeRange = range;
    }

    /*
     * The lyric-video maker's page drives this drawer by the names of another version: they are
     * kept here and handed to the drawer's own settings.
     */
    private com.zaltatro.android.app.lyrics_video.effect.LyricsEffect lyricsEffect;
    private int lyricsType;
    private com.zaltatro.android.app.lyrics_video.SpecialEffect specialEffect;
    private boolean previewMode;
    private boolean exportMode;
    private boolean useEncoder;
    private boolean hasCustomImages;
    private Bitmap titleBitmap;
    private Bitmap subtitleBitmap;
    private Bitmap logoBitmap;
    private Bitmap watermarkBitmap;
    private com.zaltatro.android.app.lyrics_video.LyricsLoader lyricsLoader;
    /** The song's time (ms) of the frame being drawn, for the lyric style's layout. */
    private volatile long lyricsClockMs;

    /** The picture filter: the background program's shader. */
    public void setFilterShader(String shader) {
        setBgShader(shader);
    }

    public synchronized void setLyricsEffect(com.zaltatro.android.app.lyrics_video.effect.LyricsEffect effect) {
        lyricsEffect = effect;
    }

    /** The lyrics layer's type (0 one line, 1 several lines). */
    public void setLyricsType(int type) {
        lyricsType = type;
    }

    public void setHideLyrics(boolean hide) {
        setLyricsEnabled(!hide);
    }

    public synchronized void setSpecialEffect(com.zaltatro.android.app.lyrics_video.SpecialEffect effect) {
        specialEffect = effect;
    }

    /** The page's live preview: the background is decoded ahead of its beat. */
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
        setPreloadBg(previewMode);
    }

    /** An export: every frame is drawn in order, so the ending tail shows. */
    public void setExportMode(boolean exportMode) {
        this.exportMode = exportMode;
        // tailOff is the inverse, so outside export onDraw2 skips the photo pass.
        setTailOff(!exportMode);
    }

    public void setUseEncoder(boolean useEncoder) {
        this.useEncoder = useEncoder;
    }

    public boolean isUseEncoder() {
        return useEncoder;
    }

    public void setHasCustomImages(boolean hasCustomImages) {
        this.hasCustomImages = hasCustomImages;
    }

    public void setTitleBitmap(Bitmap bitmap) {
        titleBitmap = bitmap;
        updateOverlay();
    }

    public void setSubtitleBitmap(Bitmap bitmap) {
        subtitleBitmap = bitmap;
        updateOverlay();
    }

    public void setLogoBitmap(Bitmap bitmap) {
        logoBitmap = bitmap;
        updateOverlay();
    }

    public void setWatermarkBitmap(Bitmap bitmap) {
        watermarkBitmap = bitmap;
        updateOverlay();
    }

    public void setExportParams(com.zaltatro.android.app.lyrics_video.ExportParams params) {
        // Only the filter shader is taken from params, which must be non-null.
        setFilterShader(params.getFilterShader());
    }

    /**
     * The song's lyric: its lines are drawn on the song's clock in the output's lyric area (the
     * lower part of the frame), each moved by the lyric style (setLyricsEffect).
     */
    public synchronized void setLyricsLoader(com.zaltatro.android.app.lyrics_video.LyricsLoader loader) {
        // The loader is stored even when it has no lyric rows; the early return then keeps the
        // earlier timeline and source.
        lyricsLoader = loader;
        com.zaltatro.framework.lyric.LyricData data = loader == null ? null : loader.getLyricData();
        if (data == null || data.getRowBeginTimes() == null || data.getRowBeginTimes().length == 0) {
            return;
        }
        final int width = com.zaltatro.android.app.lyrics_video.VideoConstants.Size.WIDTH;
        final int height = com.zaltatro.android.app.lyrics_video.VideoConstants.Size.HEIGHT;
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        // Text size is a fraction of the output width: a width of 720 gives 40 px.
        paint.setTextSize(width / 18f);
        paint.setColor(android.graphics.Color.WHITE);
        paint.setShadowLayer(3, 0, 2, 0x80000000);
        final float lineHeight = paint.getFontSpacing();
        long[] begins = data.getRowBeginTimes();
        // The timeline ends 5000 ms after the last row's start, so the last row still has time to
        // show.
        setLyricsTimeline(new com.zaltatro.android.app.lyrics_video.LyricsTimeline(data, begins[begins.length - 1] + 5000, paint));
        setLyricsSource(new com.zaltatro.android.app.lyrics_video.LyricsSource(data, new KtvLyricConfig(width, height,
                new KtvLyricConfig.LayoutCalculator() {
                    @Override
                    public LyricsLineLayout calculate(long startTime, long duration, int index, int count) {
                        // Progress through the row, clamped to 0..1; a zero or negative duration
                        // counts as finished. E.g. start 10,000, duration 2,000 and clock 10,500
                        // give 0.25. lyricsClockMs is written by onDraw2 just before it calls
                        // this.
                        float progress = duration <= 0 ? 1f : Math.max(0f, Math.min(1f, (lyricsClockMs - startTime) / (float) duration));
                        LyricsLineLayout layout = new LyricsLineLayout();
                        layout.x = width * 0.08f;
                        // Lines are stacked around 72% of the height: with two lines, index 0 sits
                        // one line height above that point and index 1 on it.
                        layout.y = height * 0.72f + (index - count / 2f) * lineHeight;
                        if (lyricsEffect != null) {
                            layout.alpha = lyricsEffect.alpha(progress);
                            layout.scale = lyricsEffect.scale(progress);
                            // The effect's vertical offset is measured in line heights.
                            layout.y += lyricsEffect.offsetY(progress) * lineHeight;
                        }
                        return layout;
                    }
                })));
    }

    /** The song's part that the video shows (its audio range). */
    public void setTimeRange(TimeRange range) {
        // The audio range is wrapped in a KtvCallback, which onDraw2 reads for the lyric clock
        // offset and the time-range fallbacks.
        setTimeRange(new KtvCallback(range.audioStart, range.audioEnd));
    }

    /**
     * The programs take the given size, but the overlay is rebuilt at the VideoConstants size,
     * which does not use these arguments.
     */
    public void setOutputSize(int width, int height) {
        onSizeChanged(width, height);
        updateOverlay();
    }

    /**
     * The overlay drawn over every frame, in the output's size: the logo at the top left, the
     * title and subtitle lines at the bottom left, the user's watermark at the bottom right.
     */
    private void updateOverlay() {
        int width = com.zaltatro.android.app.lyrics_video.VideoConstants.Size.WIDTH;
        int height = com.zaltatro.android.app.lyrics_video.VideoConstants.Size.HEIGHT;
        // With no pieces set the call returns, and any overlay set earlier stays.
        if (titleBitmap == null && subtitleBitmap == null && logoBitmap == null && watermarkBitmap == null) {
            return;
        }
        Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(overlay);
        // The margin is 1/24 of the width, e.g. 30 px at 720.
        int margin = width / 24;
        if (logoBitmap != null) {
            canvas.drawBitmap(logoBitmap, margin, margin, null);
        }
        // The subtitle goes at the bottom and the title is stacked above it, each lifting bottom
        // by its own height.
        float bottom = height - margin;
        if (subtitleBitmap != null) {
            bottom -= subtitleBitmap.getHeight();
            canvas.drawBitmap(subtitleBitmap, margin, bottom, null);
        }
        if (titleBitmap != null) {
            bottom -= titleBitmap.getHeight();
            canvas.drawBitmap(titleBitmap, margin, bottom, null);
        }
        if (watermarkBitmap != null) {
            canvas.drawBitmap(watermarkBitmap, width - margin - watermarkBitmap.getWidth(), height - margin - watermarkBitmap.getHeight(), null);
        }
        // A new bitmap is built on each call and handed to photoProgram.
        setOverlayBitmap(overlay);
    }

    public void setImages(List<Uri> images) {
        setBgUris(images);
    }

    /** The lyric style's layer settings: its shader, when it has one. */
    public void setEffectConfig(com.zaltatro.android.app.lyrics_video.effect.LyricsEffectItem config) {
        // A null config, or one without a shader, leaves the current lyric program as it is.
        if (config != null && !TextUtils.isEmpty(config.shader)) {
            setLyricsShader(config.shader);
        }
    }
}
