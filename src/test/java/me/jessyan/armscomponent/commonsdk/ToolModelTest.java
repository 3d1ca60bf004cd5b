/*
 * Loads the province list through ToolModel, then uploads a small file with a Qiniu token from
 * CommonModel and reads it back over HTTP from the URL the upload returns.
 */
package me.jessyan.armscomponent.commonsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.app.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

/** J13: the province list and the Qiniu upload to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ToolModelTest {

    @Test
    public void provincesParseAndQiniuUploadIsServedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.signIn();
        IRepositoryManager repository = ArmsUtils.obtainAppComponentFromContext(app).repositoryManager();
        ToolModel model = new ToolModel(repository);

        // Index 1 of the province list, and city 1 and area 1 inside it, are fixed by the back
        // end's seed data.
        List<ProvinceEntity> provinces = model.loadProvinces().blockingFirst().getResult();
        ProvinceEntity guangdong = provinces.get(1);
        assertEquals("广东省", guangdong.getPickerViewText());
        assertEquals("南山区", guangdong.getCityList().get(1).getArea().get(1));

        String token = new CommonModel(repository).getUploadToken().blockingFirst().getResult();
        File file = new File(app.getCacheDir(), "note.txt");
        // "七牛" is two characters of three UTF-8 bytes each, so the file holds 6 bytes.
        Files.write(file.toPath(), "七牛".getBytes(StandardCharsets.UTF_8));
        AtomicReference<String> url = new AtomicReference<>();
        // This subscribe does not block, so the URL is set on another thread and the test waits
        // for it on the next line.
        model.uploadToQiniu(token, file).subscribe(result -> url.set(result.getResult()));
        StandIn.await(() -> url.get() != null);
        try (InputStream in = new URL(url.get()).openStream()) {
            byte[] bytes = new byte[64];
            // The 64-byte buffer is larger than the 6-byte file, and the test expects one read to
            // return all of it.
            int n = in.read(bytes);
            assertEquals("七牛", new String(bytes, 0, n, StandardCharsets.UTF_8));
        }
    }
}
