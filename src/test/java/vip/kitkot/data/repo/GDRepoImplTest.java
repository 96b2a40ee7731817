/*
 * Checks Drive link parsing and the video URL lookup against the loopback server. parseGDID yields
 * the id query value and stops at the next parameter. It hands back a bare id, or a link without a
 * query, unchanged. The repository call is lazy: no request is made until blockingFirst
 * subscribes. The emitted address is the one the /uc redirect ends on, and the first request
 * logged is the /uc path with the id.
 */
package vip.kitkot.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.kitkot.Loopback;
import vip.kitkot.data.helper.GDHelper_Factory;
import vip.kitkot.util.string.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class GDRepoImplTest {

    @Test
    public void driveLinkGivesTheAddressTheDownloadEndsOn() throws Exception {
        Loopback.start();
        String id = StringUtil.parseGDID("https://drive.google.com/open?id=1AbC_d");
        assertEquals("1AbC_d", id);
        assertEquals("1AbC_d", StringUtil.parseGDID("1AbC_d"));
        assertEquals("1AbC_d", StringUtil.parseGDID("https://drive.google.com/open?id=1AbC_d&usp=sharing"));
        String noQuery = "https://drive.google.com/file/d/1AbC_d/view";
        assertEquals(noQuery, StringUtil.parseGDID(noQuery));

        GDRepoImpl repo = GDRepoImpl_Factory.create(GDHelper_Factory.create()).get();
        Observable<String> url = repo.getVideoUrl(id);
        assertTrue(Loopback.requests.isEmpty());
        assertTrue(url.blockingFirst().endsWith("/file?id=1AbC_d"));
        assertEquals("/uc?id=1AbC_d", Loopback.requests.get(0));
    }
}
