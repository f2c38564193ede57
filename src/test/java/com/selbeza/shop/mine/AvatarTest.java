/*
 * Robolectric tests of the shop avatar and the photo picker it uses, each run against a fresh
 * backend server and a fake media store. The fake store is registered under MediaStore.AUTHORITY,
 * so media queries the app makes for a content uri get rows whose data paths are JPEGs written by
 * photo(). Each test fills media.files, clicks through SelectPhotoActivity and uses receiveResult
 * to play the part of the gallery or camera app. It then checks the server's upload state, the
 * image loader's memory cache or the picker's result intent.
 */
package com.selbeza.shop.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.selbeza.shop.AccountTest;
import com.selbeza.shop.Backend;
import com.selbeza.shop.MainActivity;
import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.server.BackendServer;
import com.selbeza.shop.widget.album.AlbumDetailActivity;
import com.selbeza.shop.widget.album.AlbumListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import java.util.List;

/** The shop avatar: a photo from the gallery, the camera or the album, uploaded and shown from the backend. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    /**
     * Started in setUp and stopped in tearDown, so no test sees another's uploads or users.
     */
    private BackendServer server;
    private Media media;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Every test after this reads media.files from this provider instance, so the files must
        // be put there before the app queries them.
        media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A real JPEG on the phone's storage. */
    private static File photo(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        // mkdirs returns false when the folder already exists from an earlier call; that result is
        // ignored because only the folder's presence matters.
        dir.mkdirs();
        File file = new File(dir, name);
        // A 40x30 black RGB image encoded as a real JPEG, so it can be decoded and its bytes
        // compared with what the server stored.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The device's media store: the files of each uri, all in the folder "Camera"; an insert gives a new row. */
    public static class Media extends ContentProvider {
        /**
         * Looked up by exact uri: a query for a uri not put here gets an empty cursor.
         */
        final Map<Uri, File[]> files = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.ORIENTATION});
            File[] found = files.get(uri);
            // The null check turns an unknown uri into zero rows. Ids count from 1, so three files
            // give _ID 1, 2 and 3, all in the same bucket, which the album shows as one folder.
            for (int i = 0; found != null && i < found.length; i++) {
                rows.addRow(new Object[]{i + 1, found[i].getPath(), "Camera", 0});
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; the id is 100 plus the number of keys, e.g. 100 while the map is
            // empty.
            return ContentUris.withAppendedId(uri, 100 + files.size());
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /** The next activity the screen started for a result with that action (another app: gallery, camera). */
    private static Intent started(Activity from, String action) {
        Intent intent;
        do {
            // Each call takes the next queued start off the list, so starts with other actions are
            // skipped and not seen again.
            intent = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (!action.equals(intent.getAction()));
        return intent;
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedAndShownAsTheShopAvatar() throws Exception {
        Backend.login("13800000001");
        MainActivity main = AccountTest.mineTab();
        File file = photo("head.jpg");
        Uri picked = Uri.parse("content://media/external/images/media/1");
        // The gallery result at 144 hands back only this uri; the app has to query it here to find
        // the file path.
        media.files.put(picked, new File[]{file});

        Backend.click(main.findViewById(R.id.civ_head));
        SelectPhotoActivity select = Backend.next(SelectPhotoActivity.class);
        Backend.click(select.findViewById(R.id.select_from_pick));
        shadowOf(select).receiveResult(started(select, Intent.ACTION_PICK), Activity.RESULT_OK,
                new Intent().setData(picked));
        Backend.handBack(select, main);

        AccountTest.awaitToast("上传成功");
        // The last UploadImg request is checked for the avatar image type, and 151 checks that the
        // stored bytes equal the file byte for byte.
        assertEquals("bsHead", Backend.last(server, "UploadImg").p.get("ImgType"));
        String head = server.state().find("users", "UserName", "13800000001").getString("HeadImg");
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.state().uploads.get(head));
        // Passes only when the loader has cached a bitmap for the server's url plus the stored
        // name and the avatar view holds that same bitmap object. That shows the shown image came
        // from the backend and not from the local file.
        Backend.await(() -> {
            List<Bitmap> loaded = MemoryCacheUtils.findCachedBitmapsForImageUri(server.url() + head,
                    ImageLoader.getInstance().getMemoryCache());
            ImageView shown = main.findViewById(R.id.civ_head);
            return !loaded.isEmpty() && shown.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) shown.getDrawable()).getBitmap() == loaded.get(0);
        });
    }

    @Test
    public void aPhotoTakenWithTheCameraIsReturnedFromWhereTheCameraSavedIt() throws Exception {
        // Storage reads as mounted before the take button is pressed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
        Backend.click(select.findViewById(R.id.select_from_take));
        Intent camera = started(select, MediaStore.ACTION_IMAGE_CAPTURE);
        File file = photo("camera.jpg");
        // The app chooses the camera's output uri; mapping that uri to the file lets the app
        // resolve where the camera saved it.
        media.files.put((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new File[]{file});
        // A null data intent, so the path can only come from the EXTRA_OUTPUT uri.
        shadowOf(select).receiveResult(camera, Activity.RESULT_OK, null);

        assertTrue(select.isFinishing());
        assertEquals(file.getPath(), shadowOf(select).getResultIntent().getStringExtra(SelectPhotoActivity.KEY_PHOTO_PATH));
    }

    @Test
    public void theAlbumShowsTheGalleryFoldersAndReturnsUpToNumTickedPhotos() throws Exception {
        File a = photo("a.jpg"), b = photo("b.jpg"), c = photo("c.jpg");
        // Three files, all in the "Camera" bucket, so the album should list exactly one folder
        // (186).
        media.files.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new File[]{a, b, c});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPhotoActivity.class)
                .putExtra("type", "key_photo_path_list").putExtra("num", 2);
        SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
        Backend.click(select.findViewById(R.id.select_from_pick));

        AlbumListActivity album = Backend.next(AlbumListActivity.class);
        ListView folders = album.findViewById(R.id.local_album_list);
        assertEquals(1, folders.getCount());
        folders.performItemClick(null, 0, 0);
        AlbumDetailActivity detail = Backend.next(AlbumDetailActivity.class);
        GridView grid = detail.findViewById(R.id.album_detail_grid);
        for (int i = 0; i < 3; i++) {
            // The third tick goes past the limit of two, so the toast at 193 appears and the
            // result at 198 holds only a and b, in tick order.
            grid.performItemClick(null, i, i);
        }
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        Backend.click(detail.findViewById(R.id.title_right));
        Backend.handBack(detail, album);
        Backend.handBack(album, select);

        assertEquals(Arrays.asList(a.getPath(), b.getPath()),
                shadowOf(select).getResultIntent().getStringArrayListExtra(SelectPhotoActivity.KEY_PHOTO_PATH_LIST));
    }
}
