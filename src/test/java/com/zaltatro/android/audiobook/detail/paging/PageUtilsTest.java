/*
 * Plain JUnit checks of the static PageUtils helpers, run without Robolectric: paging an album,
 * choosing the page that holds a position, and the null and zero results for empty input.
 */
package com.zaltatro.android.audiobook.detail.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zaltatro.android.audiobook.entity.AudioPage;
import com.zaltatro.android.audiobook.entity.AudiobookAlbum;
import com.zaltatro.android.audiobook.entity.ProgramAlbumFeeModel;

import java.util.List;

import org.junit.Test;

public class PageUtilsTest {

    @Test
    public void anAlbumIsPagedAndTheProgramsPageIsSelected() {
        // With 201 and 200 given, two pages result and the second starts and ends at 201; position
        // 150 falls on the first page, and 202 lies past the last page, so selectPage returns
        // null.
        AudiobookAlbum album = new AudiobookAlbum(7L, 201, 200);
        int feeCode = PageUtils.feeCode(new ProgramAlbumFeeModel(false));
        List<AudioPage> pages = PageUtils.buildPagesFromAlbum(album, feeCode);

        assertEquals(2, pages.size());
        assertEquals(201, pages.get(1).getStart());
        assertEquals(201, pages.get(1).getEnd());
        assertSame(pages.get(0), PageUtils.selectPage(pages, 150));
        assertNull(PageUtils.selectPage(pages, 202));
    }

    @Test
    public void noPagesWithoutProgramsOrAValidAlbum() {
        // Zero programs and an album with id 0 give null rather than an empty list, feeCode of
        // null is 0, and 45 items at 20 a page round up to 3 pages.
        assertNull(PageUtils.buildPages(0, true, 20));
        assertNull(PageUtils.buildPagesFromAlbum(new AudiobookAlbum(0L, 40, 20), 1));
        assertEquals(0, PageUtils.feeCode(null));
        assertEquals(3, PageUtils.pageCount(45, 20));
    }
}
