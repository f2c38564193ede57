/*
 * Walks the store editor end to end and checks what each step saves to the server's stores table.
 * The steps are the first details step, the take-out delivery step (StoreDetailPartActivity), the
 * photos step and the services step. A gallery provider registered under the media authority
 * answers every query with one photo that setUp writes, so both the album path and the system
 * picker path can return it. Helpers tap list rows by their text, pick hours on the time dialog's
 * wheels and hand picked photos back through SelectPhotoActivity. Each child screen's result
 * reaches its parent through Backend.handBack, handed back from the deepest screen outward.
 */
package com.selbeza.shop.home;

import static com.selbeza.shop.home.HomeDashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selbeza.shop.Backend;
import com.selbeza.shop.R;
import com.selbeza.shop.activity.SelectPhotoActivity;
import com.selbeza.shop.base.AppManager;
import com.selbeza.shop.home.activity.StoreManageActivity;
import com.selbeza.shop.home.activity.StoreTypeActivity;
import com.selbeza.shop.home.activity.storemenager.ChoiceAreaActivity;
import com.selbeza.shop.home.activity.storemenager.PayNowActivity;
import com.selbeza.shop.home.activity.storemenager.PreViewHotelActivity;
import com.selbeza.shop.home.activity.storemenager.PreViewStoreActivity;
import com.selbeza.shop.home.activity.storemenager.StoreDetailPartActivity;
import com.selbeza.shop.home.activity.storemenager.StoreDetails1Activity;
import com.selbeza.shop.home.activity.storemenager.StoreDetails2Activity;
import com.selbeza.shop.home.activity.storemenager.StoreDetailsActivity;
import com.selbeza.shop.home.bean.PayNowParam;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Creating and editing a store through all its steps (StoreDetails, StoreDetailPart, StoreDetails1, StoreDetails2). */
@RunWith(RobolectricTestRunner.class)
public class StoreSetupTest {
    private BackendServer server;
    /**
     * Static because the provider instance is created by Robolectric and reads it from there;
     * setUp writes it again before each test.
     */
    private static File photo;

    /** The device's gallery (MediaStore): one photo in the folder "Camera". */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns exactly one row whatever the uri, selection or order. DATA gets the photo's
            // path, the bucket name gets "Camera", and every other requested column gets 1, so ids
            // and similar columns read as 1. The projection must not be null.
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(MediaStore.Images.Media.DATA) ? photo.getPath()
                        : projection[i].equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera" : 1;
            }
            c.addRow(row);
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the write methods below change
            // nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.login("13800000001");
        // A blank 40x30 PNG in the cache dir is the only photo the gallery holds.
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Gallery under the "media" authority that MediaStore uris use, so the app's
        // image queries reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps (the view clickId of) the row of a RecyclerView whose text view (id) shows that text. */
    private static void tapRow(RecyclerView rv, int id, String text, int clickId) {
        // An array cell lets the waiting lambda store its match. Only laid-out children are
        // searched, and the last match wins.
        View[] found = new View[1];
        Backend.await(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (text.equals(text(rv.getChildAt(i).findViewById(id)))) {
                    found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        Backend.click(found[0].findViewById(clickId));
    }

    private static void tapItem(AbsListView list, int position) {
        // Waits until the adapter exists and holds the position, since lists fill asynchronously.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // The item view is made fresh by the adapter and passed with id 0; idling afterwards runs
        // what the click listener posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks a wheel value in the latest date/time dialog and confirms it. */
    private static void pickTime(int hour, int minute) {
        // Wheel children are offset by two, so the row for a value is the child at value + 2; for
        // example, hour 9 is child 11.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) d.findViewById(R.id.hour_wheelView)).getChildAt(0)).getChildAt(hour + 2).performClick();
        ((ViewGroup) ((ViewGroup) d.findViewById(R.id.minute_wheelView)).getChildAt(0)).getChildAt(minute + 2).performClick();
        Backend.click(d.findViewById(R.id.confirm));
    }

    /** On the first step: today as the opening date, then the hours 09:00 to 22:30. */
    private static void pickOpeningAndHours(StoreDetailsActivity details) {
        Backend.click(details.findViewById(R.id.tv_open_date));
        // Confirming the date dialog untouched keeps today as the opening date.
        Backend.confirm();
        Backend.click(details.findViewById(R.id.tv_start_time));
        pickTime(9, 0);
        Backend.click(details.findViewById(R.id.tv_end_time));
        pickTime(22, 30);
    }

    /** From a photo grid's add cell or the picture: the album (multi-pick) or the gallery (single pick). */
    private static void pickPhotoFromAlbum(Activity host) {
        // The chain runs select screen, album list, first folder, first photo, then done. Results
        // are handed back deepest first so each parent receives its child's result.
        SelectPhotoActivity select = Backend.next(SelectPhotoActivity.class);
        Backend.click(select.findViewById(R.id.select_from_pick));
        AlbumListActivity album = Backend.next(AlbumListActivity.class);
        tapItem((ListView) album.findViewById(R.id.local_album_list), 0);
        AlbumDetailActivity folder = Backend.next(AlbumDetailActivity.class);
        tapItem((AbsListView) folder.findViewById(R.id.album_detail_grid), 0);
        Backend.click(folder.findViewById(R.id.title_right));
        Backend.handBack(folder, album);
        Backend.handBack(album, select);
        Backend.handBack(select, host);
    }

    private static void pickPhotoFromGallery(Activity host) {
        SelectPhotoActivity select = Backend.next(SelectPhotoActivity.class);
        Backend.click(select.findViewById(R.id.select_from_pick));
        // This path starts ACTION_PICK; the result points at image id 1 under the external images
        // uri, which Gallery resolves to the photo file.
        Intent pick = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        Backend.handBack(select, host);
    }

    @Test
    public void aNewHotelIsCreatedThroughAllStepsAndPreviewed() throws Exception {
        StoreManageActivity list = StoreManageTest.storeList(R.drawable.store_manage);
        Backend.await(() -> list.findViewById(R.id.title_right).isShown());
        Backend.click(list.findViewById(R.id.title_right));
        StoreDetailsActivity details = Backend.next(StoreDetailsActivity.class);
        Backend.type(details, R.id.et_store_name, "锦江宾馆");
        Backend.type(details, R.id.et_phone_number, "13912345678");

        Backend.click(details.findViewById(R.id.rl_category));
        StoreTypeActivity types = Backend.next(StoreTypeActivity.class);
        RecyclerView sub = (RecyclerView) types.findViewById(R.id.recyclerViewRight);
        // The right list first shows three kinds for the default category, which shows the screen
        // has loaded before any tap.
        Backend.await(() -> sub.getChildCount() == 3); // the first category's (美食) kinds
        tapRow((RecyclerView) types.findViewById(R.id.recyclerViewLeft), R.id.textView, "酒店", R.id.root);
        tapRow((RecyclerView) types.findViewById(R.id.recyclerViewRight), R.id.textView, "快捷酒店", R.id.root);
        Backend.handBack(types, details);
        assertEquals("快捷酒店", text(details.findViewById(R.id.tv_show_category)));

        Backend.click(details.findViewById(R.id.ll_choice_ear));
        ChoiceAreaActivity area = Backend.next(ChoiceAreaActivity.class);
        Backend.await(() -> "成都市".equals(text(area.findViewById(R.id.choicearea_city))));
        // cityId is read by reflection; 510100 is the value later saved as the store's RegionID.
        Backend.await(() -> "510100".equals(org.robolectric.util.ReflectionHelpers.getField(area, "cityId")));
        // Picks the second nearby place, whose address becomes the BusinessAddress checked below.
        tapItem((ListView) area.findViewById(R.id.lv_location_nearby), 1);
        Backend.handBack(area, details);
        assertEquals("成都市", text(details.findViewById(R.id.choice_ear_tv)));

        pickOpeningAndHours(details);
        assertEquals("22:30", text(details.findViewById(R.id.tv_end_time)));
        Backend.click(details.findViewById(R.id.tv_next));
        StoreDetails1Activity photos = Backend.next(StoreDetails1Activity.class);
        JSONObject st = server.state().find("stores", "BusinessName", "锦江宾馆");
        // A hotel kind is saved as CustomType 2, and for it the next step is the photos screen
        // rather than the delivery step.
        assertEquals(2, st.getIntValue("CustomType"));
        assertEquals("510100", st.getString("RegionID"));
        assertEquals("成都市武侯区天府大道2号", st.getString("BusinessAddress"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), st.getString("OpeningTime"));

        Backend.click(photos.findViewById(R.id.store_details1_next));
        // The photos step requires at least one outside photo.
        assertEquals("至少上传一张外观照片", ShadowToast.getTextOfLatestToast());
        // Position 0 of an empty photo grid is its add cell.
        tapItem((AbsListView) photos.findViewById(R.id.store_details1_waiguan), 0);
        pickPhotoFromAlbum(photos);
        tapItem((AbsListView) photos.findViewById(R.id.store_details1_shinei), 0);
        pickPhotoFromAlbum(photos);
        // The introduction picture opens the same select screen but takes a single photo from the
        // system picker.
        Backend.touch(photos.findViewById(R.id.introduction));
        pickPhotoFromGallery(photos);
        // The three uploads' replies may come in any order and the first one closes the loading dialog: wait for
        // each photo on the screen (a grid shows its photo plus the add cell).
        AbsListView outside = (AbsListView) photos.findViewById(R.id.store_details1_waiguan);
        AbsListView inside = (AbsListView) photos.findViewById(R.id.store_details1_shinei);
        Backend.await(() -> outside.getAdapter().getCount() == 2 && inside.getAdapter().getCount() == 2
                && org.robolectric.util.ReflectionHelpers.getField(photos, "isShowImage").equals(true));
        Backend.type(photos, R.id.et_description, "干净安静");
        Backend.click(photos.findViewById(R.id.store_details1_next));
        StoreDetails2Activity services = Backend.next(StoreDetails2Activity.class);
        // Uploaded paths start with /Content/, and Appearance2 stays "" because only one outside
        // photo was added.
        assertTrue(st.getString("Appearance1").startsWith("/Content/") && st.getString("InStore1").startsWith("/Content/"));
        assertTrue(st.getString("PictureAndWord").startsWith("/Content/"));
        assertEquals("", st.getString("Appearance2"));

        // Ticks the breakfast service through its row's check view, found by the row's text.
        tapRow((RecyclerView) services.findViewById(R.id.recyclerView), R.id.item_Storedetil2_con, "早餐", R.id.item_Storedetil2_view);
        Backend.click(services.findViewById(R.id.tv_Look));
        PreViewHotelActivity preview = Backend.next(PreViewHotelActivity.class);
        ViewGroup shown = (ViewGroup) preview.findViewById(R.id.ll_service);
        // The preview lists the hours first and then the ticked services.
        assertEquals("营业时间：09:00-22:30", text(shown.getChildAt(0)));
        assertEquals("早餐", text(shown.getChildAt(1)));

        Backend.click(services.findViewById(R.id.tv_save));
        Backend.await(() -> services.isFinishing());
        // Saving stores the ticked service ids, "203" here, finishes all three steps and leaves
        // AppManager's refresh flag set.
        assertEquals("203", st.getString("ServiceIDs"));
        assertTrue(details.isFinishing() && photos.isFinishing());
        assertTrue(AppManager.getAppManager().isRefresh());
    }

    @Test
    public void aTakeOutStoreIsEditedWithDeliveryOffersAndPhotoChanges() {
        // Seeds existing photo paths on store 2006, so the photos step opens with two outside
        // photos plus the add cell, three children in all.
        JSONObject st = server.state().find("stores", "BusinessID", "2006");
        st.put("Appearance1", "/Content/upload/a.png");
        st.put("Appearance2", "/Content/upload/b.png");
        st.put("InStore1", "/Content/upload/c.png");
        st.put("PictureAndWord", "/Content/upload/d.png");
        StoreManageActivity list = StoreManageTest.storeList(R.drawable.store_manage);
        Backend.click(StoreManageTest.row(list, "海鲜大排档"));
        StoreDetailsActivity details = Backend.next(StoreDetailsActivity.class);
        assertEquals("海鲜大排档", text(details.findViewById(R.id.et_store_name)));
        // For this take-out store the first step leads to StoreDetailPartActivity.
        Backend.click(details.findViewById(R.id.tv_next));

        StoreDetailPartActivity part = Backend.next(StoreDetailPartActivity.class);
        Backend.type(part, R.id.et_per_consumer, "45");
        // tv_takein sets the delivery mode, which the server later holds as TakeAwayType "3".
        Backend.click(part.findViewById(R.id.tv_takein));
        Backend.type(part, R.id.et_start_delivery_price, "20");
        Backend.type(part, R.id.et_delivery_price, "5");
        Backend.type(part, R.id.et_delivery_distance, "3");
        Backend.type(part, R.id.et_avg_delivery_time, "40");
        // Adds one full-reduce rule: spend 100, cut 10.
        Backend.click(part.findViewById(R.id.tv_add_fullreduce));
        Backend.type(part, R.id.et_full_amount, "100");
        Backend.type(part, R.id.et_reduce_amount, "10");
        Backend.click(part.findViewById(R.id.ll_face_set));
        PayNowActivity offer = Backend.next(PayNowActivity.class);
        // Chooses a discount with rate 5. It shows as "折扣5%" and is saved as FacePay.DiscountRate
        // "5" with IsUseFace true.
        Backend.click(offer.findViewById(R.id.ll_discount));
        Backend.type(offer, R.id.et_rate, "5");
        Backend.click(offer.findViewById(R.id.btn));
        Backend.handBack(offer, part);
        assertEquals("折扣5%", text(part.findViewById(R.id.tv_face_detail)));
        Backend.click(part.findViewById(R.id.tv_next));

        StoreDetails1Activity photos = Backend.next(StoreDetails1Activity.class);
        assertEquals("3", st.getString("TakeAwayType"));
        assertEquals("45", st.getString("PerConsumer"));
        assertEquals("10", st.getJSONArray("FullReduce").getJSONObject(0).getString("ReduceAmount"));
        assertEquals("5", st.getJSONObject("FacePay").getString("DiscountRate"));
        assertEquals(Boolean.TRUE, st.getBoolean("IsUseFace"));

        AbsListView outside = (AbsListView) photos.findViewById(R.id.store_details1_waiguan);
        Backend.await(() -> outside.getChildCount() == 3);
        // Deleting the second outside photo clears Appearance2 on the server and keeps
        // Appearance1.
        Backend.click(outside.getChildAt(1).findViewById(R.id.item_store_photo_delete));
        Backend.await(() -> outside.getChildCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", st.getString("Appearance2"));
        assertEquals("/Content/upload/a.png", st.getString("Appearance1"));

        Backend.touch(photos.findViewById(R.id.introduction));
        com.selbeza.shop.photo.ShowPhotoActivity viewer = Backend.next(com.selbeza.shop.photo.ShowPhotoActivity.class);
        // The viewer's right button deletes the introduction picture after a confirm, so next is
        // refused until a new one is picked.
        Backend.click(viewer.findViewById(R.id.title_right));
        Backend.confirm();
        Backend.handBack(viewer, photos);
        Backend.click(photos.findViewById(R.id.store_details1_next));
        assertEquals("请上传图文介绍的图片", ShadowToast.getTextOfLatestToast());
        Backend.touch(photos.findViewById(R.id.introduction));
        pickPhotoFromGallery(photos);
        // Exactly one upload is expected, the new introduction picture, before next is tapped.
        Backend.await(() -> server.state().uploads.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        Backend.click(photos.findViewById(R.id.store_details1_next));

        StoreDetails2Activity services = Backend.next(StoreDetails2Activity.class);
        tapRow((RecyclerView) services.findViewById(R.id.recyclerView), R.id.item_Storedetil2_con, "停车位", R.id.item_Storedetil2_view);
        Backend.click(services.findViewById(R.id.tv_Look));
        PreViewStoreActivity preview = Backend.next(PreViewStoreActivity.class);
        assertEquals("海鲜大排档", text(preview.findViewById(R.id.shangjia_name)));
        assertEquals("停车位", text(((ViewGroup) preview.findViewById(R.id.ll_service)).getChildAt(1)));
        Backend.click(services.findViewById(R.id.tv_save));
        Backend.await(() -> services.isFinishing());
        // "103" is the id saved for the ticked parking service, and the new picture's path starts
        // with /Content/upload/1.
        assertEquals("103", st.getString("ServiceIDs"));
        assertTrue(st.getString("PictureAndWord").startsWith("/Content/upload/1"));
    }

    /** From the store list: the take-out store's first step, then its second (delivery and face-pay offers). */
    private static StoreDetailPartActivity seafoodPart() {
        StoreManageActivity list = StoreManageTest.storeList(R.drawable.store_manage);
        Backend.click(StoreManageTest.row(list, "海鲜大排档"));
        Backend.click(Backend.next(StoreDetailsActivity.class).findViewById(R.id.tv_next));
        return Backend.next(StoreDetailPartActivity.class);
    }

    @Test
    public void aCumulativeFullCutOfferStaysTickedWhenTheStoreIsEditedAgain() {
        StoreDetailPartActivity part = seafoodPart();
        Backend.click(part.findViewById(R.id.ll_face_set));
        PayNowActivity offer = Backend.next(PayNowActivity.class);
        // Sets up a full-cut offer of spend 100, cut 10, and ll_add_pertime makes it cumulative.
        Backend.click(offer.findViewById(R.id.ll_fullcut));
        Backend.type(offer, R.id.et_restriction, "100");
        Backend.type(offer, R.id.et_cutvalue, "10");
        Backend.click(offer.findViewById(R.id.ll_add_pertime));
        Backend.click(offer.findViewById(R.id.btn));
        Backend.handBack(offer, part);
        // Reopening the offer screen in the same session must still report IsCumulative "1".
        Backend.click(part.findViewById(R.id.ll_face_set));
        offer = Backend.next(PayNowActivity.class);
        Backend.click(offer.findViewById(R.id.btn));
        assertEquals("1", ((PayNowParam) shadowOf(offer).getResultIntent().getSerializableExtra("paynow")).IsCumulative);
        Backend.handBack(offer, part);
        Backend.type(part, R.id.et_start_delivery_price, "20");
        Backend.type(part, R.id.et_delivery_price, "5");
        Backend.type(part, R.id.et_delivery_distance, "3");
        Backend.type(part, R.id.et_avg_delivery_time, "40");
        // The delivery fields are filled so next succeeds and the offer is saved with the store.
        Backend.click(part.findViewById(R.id.tv_next));
        Backend.next(StoreDetails1Activity.class);

        // Opening the store afresh loads the offer back, and it must still be cumulative.
        part = seafoodPart();
        Backend.click(part.findViewById(R.id.ll_face_set));
        offer = Backend.next(PayNowActivity.class);
        Backend.click(offer.findViewById(R.id.btn));
        assertEquals("1", ((PayNowParam) shadowOf(offer).getResultIntent().getSerializableExtra("paynow")).IsCumulative);
    }

    private StoreDetailsActivity newStore() {
        StoreManageActivity list = StoreManageTest.storeList(R.drawable.store_manage);
        Backend.await(() -> list.findViewById(R.id.title_right).isShown());
        Backend.click(list.findViewById(R.id.title_right));
        return Backend.next(StoreDetailsActivity.class);
    }

    @Test
    public void theFirstStepNamesTheFirstMissingFieldAndChecksPhoneAndHours() {
        StoreDetailsActivity details = newStore();
        // Missing fields are reported one at a time, in the order of the form.
        Backend.click(details.findViewById(R.id.tv_next));
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());
        Backend.type(details, R.id.et_store_name, "新店");
        Backend.click(details.findViewById(R.id.tv_next));
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        Backend.type(details, R.id.et_phone_number, "12");
        // Typing "12" leaves only "1" in the field, together with the wrong-number toast.
        assertEquals("1", text(details.findViewById(R.id.et_phone_number)));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        Backend.type(details, R.id.et_phone_number, "13912345678");
        Backend.click(details.findViewById(R.id.tv_next));
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        // No BusinessInfo_Set request is sent while fields are missing.
        assertEquals(null, Backend.last(server, "BusinessInfo_Set"));

        Backend.click(details.findViewById(R.id.tv_start_time));
        // An end of 09:00 before a start of 22:00 is refused, and the end field is cleared.
        pickTime(22, 0);
        Backend.click(details.findViewById(R.id.tv_end_time));
        pickTime(9, 0);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(details.findViewById(R.id.tv_end_time)));
    }

    @Test
    public void aDraftLeftOnTheFirstStepComesBackWithItsCategoryKind() {
        StoreManageActivity list = StoreManageTest.storeList(R.drawable.store_manage);
        Backend.await(() -> list.findViewById(R.id.title_right).isShown());
        Backend.click(list.findViewById(R.id.title_right));
        // nextController keeps the controller so the test can drive this activity's lifecycle
        // later.
        ActivityController<StoreDetailsActivity> first = Backend.nextController(StoreDetailsActivity.class);
        StoreDetailsActivity details = first.get();
        Backend.type(details, R.id.et_store_name, "蜀香居");
        Backend.type(details, R.id.et_phone_number, "13912345678");
        Backend.click(details.findViewById(R.id.rl_category));
        StoreTypeActivity types = Backend.next(StoreTypeActivity.class);
        tapRow((RecyclerView) types.findViewById(R.id.recyclerViewRight), R.id.textView, "川菜", R.id.root);
        Backend.handBack(types, details);
        Backend.click(details.findViewById(R.id.ll_choice_ear));
        ChoiceAreaActivity area = Backend.next(ChoiceAreaActivity.class);
        Backend.await(() -> "510100".equals(org.robolectric.util.ReflectionHelpers.getField(area, "cityId")));
        tapItem((ListView) area.findViewById(R.id.lv_location_nearby), 1);
        Backend.handBack(area, details);
        pickOpeningAndHours(details);
        // The first step is closed through pause, stop and destroy without pressing next. A new
        // store then reopens with the chosen category, and next goes on to the delivery step.
        first.pause().stop().destroy();

        StoreDetailsActivity again = newStore();
        assertEquals("川菜", text(again.findViewById(R.id.tv_show_category)));
        Backend.click(again.findViewById(R.id.tv_next));
        Backend.next(StoreDetailPartActivity.class);
    }

    @Test
    public void theAreaCanBeFoundByKeywordInTheLocatedCity() {
        StoreDetailsActivity details = newStore();
        Backend.click(details.findViewById(R.id.ll_choice_ear));
        ChoiceAreaActivity area = Backend.next(ChoiceAreaActivity.class);
        Backend.await(() -> "成都市".equals(text(area.findViewById(R.id.choicearea_city))));
        Backend.click(area.findViewById(R.id.choicearea_detail_tv));
        // Focusing the search field hides the map.
        assertEquals(View.GONE, area.findViewById(R.id.map_rl).getVisibility());
        ((EditText) area.findViewById(R.id.choicearea_detail_tv)).setText("春熙");
        ListView found = (ListView) area.findViewById(R.id.lv_location_nearby);
        // The keyword gives three matches in the located city, and the third one's address fills
        // the detail address field.
        Backend.await(() -> found.getAdapter().getCount() == 3);
        tapItem(found, 2);
        Backend.handBack(area, details);
        assertEquals("成都市春熙路3号", text(details.findViewById(R.id.detail_address_et)));

        Backend.click(details.findViewById(R.id.ll_choice_ear));
        ChoiceAreaActivity again = Backend.next(ChoiceAreaActivity.class);
        Backend.await(() -> "成都市".equals(text(again.findViewById(R.id.choicearea_city))));
        Backend.click(again.findViewById(R.id.choicearea_detail_tv));
        ((EditText) again.findViewById(R.id.choicearea_detail_tv)).setText("春熙");
        ListView searched = (ListView) again.findViewById(R.id.lv_location_nearby);
        Backend.await(() -> searched.getAdapter().getCount() == 3);
        // Here title_right is tapped before the first result is picked, and the test checks only
        // that the address begins with the city name.
        Backend.click(again.findViewById(R.id.title_right));
        tapItem(searched, 0);
        Backend.handBack(again, details);
        assertEquals("成都市", text(details.findViewById(R.id.detail_address_et)).substring(0, 3));
    }
}
