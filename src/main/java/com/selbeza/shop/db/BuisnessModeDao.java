/*
 * Stores the signed-in user's business qualification record in the B_Cooperation table and keeps
 * the application's shared copy in step with it. Each method opens the database through the
 * DatabaseHelper singleton, runs its statements and closes it again, keyed by the UIUtils USERID
 * value. requestBuisnessMode fetches the record from the server, then either updates the existing
 * row or inserts a new one. The column-list fields set both the bind order of the SQL and the
 * cursor indexes read back.
 */
package com.selbeza.shop.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.selbeza.shop.base.ShopApplication;
import com.selbeza.shop.home.bean.BusinessMode;
import com.selbeza.shop.moderequest.HomeMode;
import com.selbeza.shop.utils.JsonUtils;
import com.selbeza.shop.utils.SharedPreferencesUtils;
import com.selbeza.shop.utils.StringUtils;
import com.selbeza.shop.utils.UIUtils;

import org.json.JSONObject;

/**
 * 数据访问层
 * 
 */
public class BuisnessModeDao {
	private static BuisnessModeDao dao;
	/**
	 * Holds the handle for the current call only; each method assigns it from getWritableDatabase
	 * and closes it before returning.
	 */
	private SQLiteDatabase db;
	/**
	 * Sixteen columns, in the order of the insert placeholders and of cursor indexes 0 to 15 in
	 * queryBuisnessMode; reordering them means changing both.
	 */
	private String modeInfoPic = "CooperationID," + "UserId," + "Principal,"
			+ "ContactPhone," + "Email," + "BusinessLicenseName,"
			+ "BusinessLicenseNo," + "BusinessLicenseValidType,"
			+ "BusinessLicenseValid," + "AccountName," + "BankAccount,"
			+ "OpeningAccount," + "AccountType," + "Bank,"
			+ "BusinessLicensePhoto," + "HandIdCardImg";
	/**
	 * The same list without the two photo columns, giving fourteen entries that match
	 * insertBuisnessModeInfo's placeholders.
	 */
	private String modeInfo = "CooperationID," + "UserId," + "Principal,"
			+ "ContactPhone," + "Email," + "BusinessLicenseName,"
			+ "BusinessLicenseNo," + "BusinessLicenseValidType,"
			+ "BusinessLicenseValid," + "AccountName," + "BankAccount,"
			+ "OpeningAccount," + "AccountType," + "Bank";

	/**
	 * Fifteen assignments bound in order by updateBuisnessMode, followed by one more placeholder
	 * for the user id in the where clause; UserId itself is never updated.
	 */
	private String modeInfoUpdate = "CooperationID = ?" + ", Principal = ?"
			+ ", ContactPhone = ?" + ", Email = ?"
			+ ", BusinessLicenseName = ?" + ", BusinessLicenseNo = ?"
			+ ",BusinessLicenseValidType = ?" + ", BusinessLicenseValid = ?"
			+ ",AccountName = ?" + ", BankAccount = ?"
			+ ", OpeningAccount = ?" + ", AccountType = ?" + ", Bank = ?"
			+ ",BusinessLicensePhoto = ?" + ",HandIdCardImg = ?";

	private BuisnessModeDao() {
	}

	public static BuisnessModeDao getIntance() {
		if (dao == null) {
			dao = new BuisnessModeDao();
		}
		return dao;
	}

	/**
	 * 保存用户数据和图片数据
	 * 
	 * @param mode
	 */
	public void insertBuisnessModeInfoAndPic(BusinessMode mode) {
		db = DatabaseHelper.getInstance().getWritableDatabase();
		if (mode != null) {
			// Integer.parseInt throws NumberFormatException for a non-numeric or null
			// CooperationID before anything is written.
			db.execSQL("insert into B_Cooperation(" + modeInfoPic
					+ ")values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { Integer.parseInt(mode.getCooperationID()),
							UIUtils.getUserInfo("USERID"),
							mode.getPrincipal(), mode.getContactPhone(),
							mode.getEmail(), mode.getBusinessLicenseName(),
							mode.getBusinessLicenseNo(),
							mode.getBusinessLicenseValidType(),
							mode.getBusinessLicenseValid(),
							mode.getAccountName(), mode.getBankAccount(),
							mode.getOpeningAccount(), mode.getAccountType(),
							mode.getBank(), mode.getBusinessLicensePhoto(),
							mode.getHandIdCardImg() });

			// Closed before queryBuisnessMode reopens the database and refreshes the application
			// copy from the stored row.
			db.close();
			ShopApplication.getIntance().setMode(queryBuisnessMode());
		}
	}

	/**
	 * 保存图片信息到数据库
	 * 
	 * @param field
	 * 
	 * @param modeInfo
	 */
	public void insertBuisnessModePic(String field, String modeInfo) {
		// Adds a new row that holds only the given column, leaving UserId null, rather than
		// changing an existing row. field is placed straight into the SQL text, so it must name a
		// B_Cooperation column.
		db = DatabaseHelper.getInstance().getWritableDatabase();
		db.execSQL("insert into B_Cooperation(" + field + ")values(?)",
				new Object[] { modeInfo });

		db.close();
	}

	/**
	 * 保存资质信息
	 * 
	 * @param mode
	 */
	public void insertBuisnessModeInfo(BusinessMode mode) {
		// Writes the fourteen non-photo columns and does not refresh the application copy; a null
		// mode throws at the first getter.
		db = DatabaseHelper.getInstance().getWritableDatabase();

		db.execSQL("insert into B_Cooperation(" + modeInfo + ")values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {Integer.parseInt(mode.getCooperationID()),
						UIUtils.getUserInfo("USERID"),mode.getPrincipal(),
						mode.getContactPhone(), mode.getEmail(),
						mode.getBusinessLicenseName(), mode.getBusinessLicenseNo(),
						mode.getBusinessLicenseValidType(), mode.getBusinessLicenseValid(), 
						mode.getAccountName(), mode.getBankAccount(),
						mode.getOpeningAccount(), mode.getAccountType(), 
						mode.getBank() });
		db.close();
	}

	public void deleteBuisnessMode() {
		db = DatabaseHelper.getInstance().getWritableDatabase();
		// Removes every row for the current user id, including any duplicates left by repeated
		// inserts.
		db.execSQL("delete from B_Cooperation where userId = ?",
				new Object[] { UIUtils.getUserInfo("USERID") });
		db.close();
	}

	/**
	 * 更新用户资质信息
	 * 
	 * @param mode
	 *            资质信息
	 */
	public void updateBuisnessMode(BusinessMode mode) {
		// A null mode is ignored. Otherwise the sixteen arguments follow modeInfoUpdate's order
		// with the user id last, and every row for that user is overwritten.
		if (mode != null) {
			db = DatabaseHelper.getInstance().getWritableDatabase();
			db.execSQL("update B_Cooperation set "
					+ modeInfoUpdate + " where userId = ?",
					new Object[] {Integer.parseInt(mode.getCooperationID()), 
							mode.getPrincipal(),
							mode.getContactPhone(), mode.getEmail(),
							mode.getBusinessLicenseName(), mode.getBusinessLicenseNo(),
							mode.getBusinessLicenseValidType(), mode.getBusinessLicenseValid(), 
							mode.getAccountName(), mode.getBankAccount(),
							mode.getOpeningAccount(), mode.getAccountType(), mode.getBank(),
							mode.getBusinessLicensePhoto(),
							mode.getHandIdCardImg(),
							UIUtils.getUserInfo("USERID") });
			db.close();
			ShopApplication.getIntance().setMode(queryBuisnessMode());
		}
	}

	/**
	 * Sets one column, named by field and placed straight into the SQL, to u on every row of the
	 * current user; the shared application copy is left as it was.
	 */
	public void updateBusinessModeField(String field, String u) {

		db = DatabaseHelper.getInstance().getWritableDatabase();
		db.execSQL("update B_Cooperation set " + field + "= ? where userId=?",
				new Object[] { u, UIUtils.getUserInfo("USERID") });
		db.close();

	}

	/**
	 * 查询保存在表中的商家资质信息
	 * 
	 * @return
	 */
	public BusinessMode queryBuisnessMode() {

		db = DatabaseHelper.getInstance().getWritableDatabase();
		Cursor cursor = db.rawQuery("select " + modeInfoPic
				+ " from B_Cooperation where UserId = ?",
				new String[] { UIUtils.getUserInfo("USERID") });
		BusinessMode mode = null;
		// If several rows match, each pass builds a new object, so the last row read is the one
		// returned; with no rows, mode stays null.
		while (cursor.moveToNext()) {
			mode = new BusinessMode();
			int CooperationID = cursor.getInt(0);
			// UserId column; its value is not used because the query already filters on it.
			cursor.getString(1);
			String Principal = cursor.getString(2);
			String ContactPhone = cursor.getString(3);
			String Email = cursor.getString(4);
			String BusinessLicenseName = cursor.getString(5);
			String BusinessLicenseNo = cursor.getString(6);
			int BusinessLicenseValidType = cursor.getInt(7);
			String BusinessLicenseValid = cursor.getString(8);
			String AccountName = cursor.getString(9);
			String BankAccount = cursor.getString(10);
			String OpeningAccount = cursor.getString(11);
			int AccountType = cursor.getInt(12);
			String Bank = cursor.getString(13);
			String BusinessLicensePhoto = cursor.getString(14);
			String HandIdCardImg = cursor.getString(15);
			mode.setCooperationID(CooperationID + "");
			mode.setPrincipal(Principal);
			mode.setContactPhone(ContactPhone);
			mode.setEmail(Email);
			mode.setBusinessLicenseName(BusinessLicenseName);
			mode.setBusinessLicenseNo(BusinessLicenseNo);
			mode.setBusinessLicenseValidType(BusinessLicenseValidType);
			mode.setBusinessLicenseValid(BusinessLicenseValid);
			mode.setAccountName(AccountName);
			mode.setBankAccount(BankAccount);
			mode.setOpeningAccount(OpeningAccount);
			mode.setAccountType(AccountType);
			mode.setBank(Bank);
			mode.setBusinessLicensePhoto(BusinessLicensePhoto);
			mode.setHandIdCardImg(HandIdCardImg);
		}
		
		cursor.close();
		db.close();
		// Only a found record updates the cooperationid and state preferences. No state column is
		// among those read, so getState gives whatever a new BusinessMode holds.
		if(mode != null){
			SharedPreferencesUtils.setParam("cooperationid", mode.getCooperationID());
			SharedPreferencesUtils.setParam("state", mode.getState());
		}
		return mode;
	}
	
	/**
	 * 数据库中是否存在对应userId的记录
	 * @return
	 */
	public boolean isExist(){
		db = DatabaseHelper.getInstance().getWritableDatabase();
		boolean isExist = false;
		Cursor cursor = db.rawQuery("select * from B_Cooperation where UserId = ?",
				new String[] { UIUtils.getUserInfo("USERID") });
		int count = cursor.getCount();
		if(count > 0){
			isExist = true;
		}
		cursor.close();
		db.close();
		return isExist;
	}

	/**
	 * 请求服务器消息，更新本地的商家数据
	 */
	public void requestBuisnessMode() {
		// The Handler binds to the calling thread's Looper, so that thread must have one;
		// handleMessage then runs on it.
		HomeMode.getInstance().getBusinessModeInfo(new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				// On success, the JSON result is mapped to BusinessMode and kept only when it
				// carries a CooperationID. A mapping failure is caught and printed, leaving the
				// stored row and the shared copy as they were.
				case 0:
					JSONObject result = (JSONObject) msg.obj;
					try {
						BusinessMode mode = (BusinessMode) JsonUtils.object(
								result, BusinessMode.class);
						if (!StringUtils.isEmpty(mode.getCooperationID())) {
							if (isExist()) {
								updateBuisnessMode(mode);
							} else {
								insertBuisnessModeInfoAndPic(mode);
							}

							// Saves the server's state value and then replaces the re-read copy,
							// set by the update or insert path, with the server object itself.
							SharedPreferencesUtils.setParam("cooperationid", mode.getCooperationID());
							SharedPreferencesUtils.setParam("state", mode.getState());
							
							ShopApplication.getIntance().setMode(mode);
						}

					} catch (Exception e) {
						e.printStackTrace();

					}
					break;
				case 1:
					// For what 1, the application gets an empty BusinessMode instead of keeping
					// its previous one.
					BusinessMode mode = new BusinessMode();
					ShopApplication.getIntance().setMode(mode);
					break;

				default:
					break;
				}

			}
		});
	}
}
