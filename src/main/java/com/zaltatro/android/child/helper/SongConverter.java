/*
 * Maps the song and album beans returned for children's content into the KGSong and KGMusic
 * entities. All three methods follow the same steps: split AlbumInfoBeanX into its album, audio
 * and base parts, and copy the 128 quality privilege when that whole chain is present. Then they
 * fill the names and ids from the base part, the file details from the audio part, and the cover
 * and album id from the album part. Any exception yields null, so a part that is not checked for
 * null gives a null result rather than a partial object.
 */
package com.zaltatro.android.child.helper;

import com.zaltatro.android.child.content.entity.AlbumInfoBean;
import com.zaltatro.android.child.content.entity.AlbumInfoBeanX;
import com.zaltatro.android.child.content.entity.AudioInfoBean;
import com.zaltatro.android.child.content.entity.BaseBean;
import com.zaltatro.android.child.content.entity.SongInfoBean;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;

public class SongConverter {

    /**
     * 转换KGSong对象
     */
    public static KGSong toKGSong(SongInfoBean info, String source) {

        if (info == null)
            return null;

        try {

            // A null album info here throws on the next line, and the catch turns it into null.
            AlbumInfoBeanX alInfoX = info.getAlbum_info();
            AlbumInfoBean alInfo = alInfoX.getAlbum_info();
            AudioInfoBean audInfo = alInfoX.getAudio_info();
            BaseBean baseInfo = alInfoX.getBase();


            KGSong song = new KGSong(source);
            // This overload takes the song id from song_id, while the other two use
            // album_audio_id.
            song.setSongId((long) info.getSong_id());

            if(alInfoX.getCopyright() != null
                    && alInfoX.getCopyright().qualities != null
                    && alInfoX.getCopyright().qualities.$128 != null) {

                song.setPrivilege(alInfoX.getCopyright().qualities.$128.privilege);
            }
            // The base part is optional here: without it the song has no name, singer or album
            // audio id.
            if (baseInfo != null) {
                // The name is "author - song", for example author "A" and song "B" give "A - B".
                song.setDisplayName(baseInfo.getAuthor_name() + " - " + info.getSong_name());
                song.setTitle(baseInfo.getAuthor_name() + " - " + info.getSong_name());
                song.setAlbumAudioId((long) baseInfo.getAlbum_audio_id());
                song.setSingerName(baseInfo.getAuthor_name());
                // The album id set from the base part is overwritten below when the album part is
                // present.
                song.setAlbumId(baseInfo.getAlbum_id());
            }

            if (audInfo != null) {
                song.setHash(audInfo.getHash());
                song.setSize((long) audInfo.getFilesize());
                song.setSize320(audInfo.getFilesize_320());
                song.setExtName(audInfo.getExtname());
                song.setBitrate(audInfo.getBitrate());
                song.setDuration((long) audInfo.getTimelength());
            }

            if (alInfo != null) {
                song.setCoverUrl(alInfo.getCover());
                song.setAlbumId(alInfo.getAlbum_id());
            }

            // Type 1 is set on both KGSong results but never on KGMusic.
            song.setType(1);

            return song;

        } catch (Exception e) {
            // Any exception, such as a missing album info, yields null.
            return null;
        }

    }

    /**
     * 转换KGSong对象
     */
    public static KGSong toKGSong(AlbumInfoBeanX alInfoX, String source) {

        if (alInfoX == null)
            return null;

        try {

            AlbumInfoBean alInfo = alInfoX.getAlbum_info();
            AudioInfoBean audInfo = alInfoX.getAudio_info();
            BaseBean baseInfo = alInfoX.getBase();

            KGSong song = new KGSong(source);
            // baseInfo is not checked for null here, so a missing base part throws and the method
            // returns null.
            song.setSongId((long) baseInfo.getAlbum_audio_id());

            if (alInfoX.getCopyright() != null
                    && alInfoX.getCopyright().qualities != null
                    && alInfoX.getCopyright().qualities.$128 != null) {

                song.setPrivilege(alInfoX.getCopyright().qualities.$128.privilege);
            }

            // The song name comes from the base part, because this overload has no SongInfoBean.
            song.setDisplayName(baseInfo.getAuthor_name() + " - " + baseInfo.getSongname());
            song.setTitle(baseInfo.getAuthor_name() + " - " + baseInfo.getSongname());
            song.setAlbumAudioId((long) baseInfo.getAlbum_audio_id());
            song.setSingerName(baseInfo.getAuthor_name());
            song.setAlbumId(baseInfo.getAlbum_id());

            if (audInfo != null) {
                song.setHash(audInfo.getHash());
                song.setSize((long) audInfo.getFilesize());
                song.setSize320(audInfo.getFilesize_320());
                song.setExtName(audInfo.getExtname());
                song.setBitrate(audInfo.getBitrate());
                song.setDuration((long) audInfo.getTimelength());
            }

            if (alInfo != null) {
                song.setCoverUrl(alInfo.getCover());
                // As in the first overload, the album part's id replaces the base part's id.
                song.setAlbumId(alInfo.getAlbum_id());
            }

            song.setType(1);

            return song;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 转换KGMusic对象
     */
    public static KGMusic toKGMusic(AlbumInfoBeanX alInfoX, String source) {

        if (alInfoX == null)
            return null;

        try {

            AlbumInfoBean alInfo = alInfoX.getAlbum_info();
            AudioInfoBean audInfo = alInfoX.getAudio_info();
            BaseBean baseInfo = alInfoX.getBase();

            KGMusic music = new KGMusic(source);
            // The same steps as the KGSong overload, with explicit long casts for the KGMusic
            // setters.
            music.setSongId((long) baseInfo.getAlbum_audio_id());

            if (alInfoX.getCopyright() != null
                    && alInfoX.getCopyright().qualities != null
                    && alInfoX.getCopyright().qualities.$128 != null) {

                music.setPrivilege(alInfoX.getCopyright().qualities.$128.privilege);
            }

            music.setDisplayName(baseInfo.getAuthor_name() + " - " + baseInfo.getSongname());
            music.setTitle(baseInfo.getAuthor_name() + " - " + baseInfo.getSongname());
            music.setAlbumAudioId((long) baseInfo.getAlbum_audio_id());
            music.setSingerName(baseInfo.getAuthor_name());
            music.setAlbumId((long) baseInfo.getAlbum_id());

            if (audInfo != null) {
                music.setHash(audInfo.getHash());
                music.setSize((long) audInfo.getFilesize());
                music.setSize320((long) audInfo.getFilesize_320());
                music.setExtName(audInfo.getExtname());
                music.setBitrate(audInfo.getBitrate());
                music.setDuration((long) audInfo.getTimelength());
            }

            if (alInfo != null) {
                music.setCoverUrl(alInfo.getCover());
                music.setAlbumId((long) alInfo.getAlbum_id());
            }

            // No type is set on KGMusic.
            return music;

        } catch (Exception e) {
            return null;
        }
    }
}
