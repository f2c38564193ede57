/*
 * Opens the app's SQLite database, Business.db, through one shared helper bound to the application
 * context, and creates the user and business qualification tables on first open. DAOs reach it
 * through getInstance, which needs ShopApplication.onCreate to have run first. The table-name
 * constants let other code use the same names.
 */
package com.selbeza.shop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selbeza.shop.base.ShopApplication;

/**
 * 数据库
 * 
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String B_User = "B_User";
	public static final String B_Cooperation = "B_Cooperation";
	public static final String STORE = "Store";
	private static final String DATABASE_NAME = "Business.db";
	private static final int DATABASE_VERSION = 1;
	private static DatabaseHelper helper;

	/**
	 * Built on the first call from ShopApplication's context; if the application instance is still
	 * null, construction throws a NullPointerException.
	 */
	public static DatabaseHelper getInstance() {
		if (helper == null) {
			helper = new DatabaseHelper();
		}
		return helper;
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	private DatabaseHelper() {
		this(ShopApplication.getIntance().getApplicationContext(),
				DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when the database file is first created, making B_Cooperation and then B_User.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 商户资质信息表
		String sql_create_buisnessTable = "CREATE TABLE "
				+ B_Cooperation
				+ "("
				// 商户ID
				+ "CooperationID int,"
				// 负责人姓名
				+ "Principal nvarchar(50),"
				// 负责人电话
				+ "ContactPhone nvarchar(50),"
				// 邮箱
				+ "Email nvarchar(50),"
				// 商户认证类型
				+ "CertificationType int,"
				// 营业执照号码
				+ "BusinessLicenseNo nvarchar(50),"
				// 营业执照名称,认证类型对应的证件名称
				+ "BusinessLicenseName nvarchar(100),"
				// 营业执照有效期类型
				+ "BusinessLicenseValidType int,"
				// 营业执照有效期
				+ "BusinessLicenseValid nvarchar(50)," +
				// 手持身份证
				"HandIdCardImg nvarchar(50)," +
				// 营业执照扫描图片
				"BusinessLicensePhoto nvarchar(50)," +
				// 门头照照片
				"DoorImg nvarchar(50)," +
				// 开户名
				"AccountName nvarchar(50)," +
				// 银行账户
				"BankAccount nvarchar(100)," +
				// 开户行
				"OpeningAccount nvarchar(100)," +
				// 开户银行
				"Bank nvarchar(50)," +
				// 账户类型
				"AccountType int,"
				// 是否同意协议
				+ "IsAgree boolean,"
				// 商户ID
				+ "BusinessID int,"
				// 商家名称
				+ "BusinessName nvarchar(50),"
				// 商户审核状态
				+ "state int,"
				// 身份证号码
				+ "IDCard nvarchar(50),"
				// 姓名
				+ "Name nvarchar(50),"
				// 身份证正面地址
				+ "FronCard nvarchar(50),"
				// 身份证反面地址
				+ "OppositeCard nvarchar(50)," + "UserId uniqueidentifier(50)" + ")";

		// SQLite accepts these type names without enforcing their lengths, and nvarchar columns
		// get text affinity. Columns listed here but missing from the DAO's column lists stay null
		// in rows the DAO inserts.
		db.execSQL(sql_create_buisnessTable);

		String sql_create_userTable = "CREATE TABLE " + B_User + "("
				+ "Code int," + "UserStatus int," + "IsDel int,"
				+ "Password nvarchar(128)," + "UserName nvarchar(50),"
				+ "HeadImg nvarchar(200)," + "CreateDate datetime,"
				+ "UserId uniqueidentifier(50)," + "Token uniqueidentifier(50)"
				+ ")";
		db.execSQL(sql_create_userTable);

	}

	/**
	 * Called only when DATABASE_VERSION is raised. Its body changes nothing, so columns added in
	 * onCreate appear only in databases created from scratch.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
	}
}
