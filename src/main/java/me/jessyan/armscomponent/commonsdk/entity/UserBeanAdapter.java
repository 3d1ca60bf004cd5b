package me.jessyan.armscomponent.commonsdk.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.d.a.o;
import com.raizlabs.android.dbflow.d.a.q_2;

/**
 * Maps UserInfo to the `UserBean` table, keyed by imId, so two rows never share an imId while id
 * may repeat.
 */
public final class UserBeanAdapter extends com.raizlabs.android.dbflow.structure.g {
  public static final com.raizlabs.android.dbflow.d.a.a.b_2<Long> idProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<Long>(UserInfo.class, "id");

  public static final com.raizlabs.android.dbflow.d.a.a.b_2<String> imIdProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<String>(UserInfo.class, "imId");

  public static final com.raizlabs.android.dbflow.d.a.a.b_2<String> nicknameProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<String>(UserInfo.class, "nickname");

  public static final com.raizlabs.android.dbflow.d.a.a.b_2<String> remarkNameProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<String>(UserInfo.class, "remarkName");

  public static final com.raizlabs.android.dbflow.d.a.a.b_2<Integer> levelProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<Integer>(UserInfo.class, "level");

  public static final com.raizlabs.android.dbflow.d.a.a.b_2<String> avatarUrlProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<String>(UserInfo.class, "avatarUrl");

  public static final com.raizlabs.android.dbflow.d.a.a.b_2<String> phoneNumberProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<String>(UserInfo.class, "phoneNumber");

  public static final com.raizlabs.android.dbflow.d.a.a.b_2<Integer> ageProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<Integer>(UserInfo.class, "age");

  public static final com.raizlabs.android.dbflow.d.a.a.b_2<Integer> sexProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<Integer>(UserInfo.class, "sex");

  public static final com.raizlabs.android.dbflow.d.a.a.b_2<String> createTimeProperty = new com.raizlabs.android.dbflow.d.a.a.b_2<String>(UserInfo.class, "createTime");

  /**
   * Order matches the column order of the CREATE, INSERT and UPDATE statements below; keep them in
   * step when adding a column.
   */
  public static final com.raizlabs.android.dbflow.d.a.a.a_2[] UserBean_Properties = new com.raizlabs.android.dbflow.d.a.a.a_2[]{idProperty,imIdProperty
    ,nicknameProperty,remarkNameProperty,levelProperty,avatarUrlProperty,phoneNumberProperty
    ,ageProperty,sexProperty,createTimeProperty};

  @Override
  public final Class<UserInfo> o() {
    return UserInfo.class;
  }

  public UserBeanAdapter(com.raizlabs.android.dbflow.a.c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  public final UserInfo createModel() {
    return new UserInfo();
  }

  public final void bindToContentValues(ContentValues contentValues, UserInfo model) {
    contentValues.put("`id`", model.getId());
    contentValues.put("`imId`", model.imId);
    contentValues.put("`nickname`", model.nickname);
    contentValues.put("`remarkName`", model.getRemarkName());
    contentValues.put("`level`", model.getLevel());
    contentValues.put("`avatarUrl`", model.getAvatarUrl());
    contentValues.put("`phoneNumber`", model.getPhoneNumber());
    contentValues.put("`age`", model.getAge());
    contentValues.put("`sex`", model.getSex());
    contentValues.put("`createTime`", model.getCreateTime());
  }

  /**
   * Slots run 1..10 shifted by offset, matching the ten INSERT placeholders; with offset 2 the id
   * lands in slot 3 and createTime in 12.
   */
  public final void bindToStatementWithOffset(com.raizlabs.android.dbflow.structure.database.g statement, UserInfo model, int offset) {
    statement.a(1 + offset, model.getId());
    statement.b(2 + offset, model.imId);
    statement.b(3 + offset, model.nickname);
    statement.b(4 + offset, model.getRemarkName());
    statement.a(5 + offset, model.getLevel());
    statement.b(6 + offset, model.getAvatarUrl());
    statement.b(7 + offset, model.getPhoneNumber());
    statement.a(8 + offset, model.getAge());
    statement.a(9 + offset, model.getSex());
    statement.b(10 + offset, model.getCreateTime());
  }

  /**
   * Binds the UPDATE statement: ten SET values, then imId again in slot 11 for the WHERE clause.
   */
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.g statement, UserInfo model) {
    statement.a(1, model.getId());
    statement.b(2, model.imId);
    statement.b(3, model.nickname);
    statement.b(4, model.getRemarkName());
    statement.a(5, model.getLevel());
    statement.b(6, model.getAvatarUrl());
    statement.b(7, model.getPhoneNumber());
    statement.a(8, model.getAge());
    statement.a(9, model.getSex());
    statement.b(10, model.getCreateTime());
    // Slot 11 is the WHERE `imId`=? of the UPDATE; dropping it leaves the key unbound.
    statement.b(11, model.imId);
  }

  /**
   * Only imId is bound, matching the single placeholder of the DELETE statement.
   */
  public final void bindPrimaryKeyToStatement(com.raizlabs.android.dbflow.structure.database.g statement, UserInfo model) {
    statement.b(1, model.imId);
  }

  /**
   * Reads columns by name, so it does not depend on the order of columns in the cursor.
   */
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.j cursor, UserInfo model) {
    model.setId(cursor.c("id"));
    model.imId = cursor.a("imId");
    model.nickname = cursor.a("nickname");
    model.setRemarkName(cursor.a("remarkName"));
    model.setLevel(cursor.b("level"));
    model.setAvatarUrl(cursor.a("avatarUrl"));
    model.setPhoneNumber(cursor.a("phoneNumber"));
    model.setAge(cursor.b("age"));
    model.setSex(cursor.b("sex"));
    model.setCreateTime(cursor.a("createTime"));
  }

  /**
   * Existence is decided by imId alone; a row with the same id but another imId counts as absent.
   */
  public final boolean existsInDatabase(UserInfo model, com.raizlabs.android.dbflow.structure.database.i wrapper) {
    return q_2.b().a(UserInfo.class).a(getPrimaryConditionClause(model)).c(wrapper);
  }

  public final o getPrimaryConditionClause(UserInfo model) {
    o clause = o.h();
    clause.a(imIdProperty.a(model.imId));return clause;
  }

  public final String b() {
    return "`UserBean`";
  }

  public final String h() {
    // imId is the primary key; since it is TEXT and not NOT NULL, SQLite lets a null imId be
    // stored.
    return "CREATE TABLE IF NOT EXISTS `UserBean`(`id` INTEGER, `imId` TEXT, `nickname` TEXT, `remarkName` TEXT, `level` INTEGER, `avatarUrl` TEXT, `phoneNumber` TEXT, `age` INTEGER, `sex` INTEGER, `createTime` TEXT, PRIMARY KEY(`imId`))";
  }

  public final String j() {
    return "INSERT INTO `UserBean`(`id`,`imId`,`nickname`,`remarkName`,`level`,`avatarUrl`,`phoneNumber`,`age`,`sex`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  public final String k() {
    // The WHERE uses the stored imId, so changing a model's imId makes this update miss the old
    // row.
    return "UPDATE `UserBean` SET `id`=?,`imId`=?,`nickname`=?,`remarkName`=?,`level`=?,`avatarUrl`=?,`phoneNumber`=?,`age`=?,`sex`=?,`createTime`=? WHERE `imId`=?";
  }

  public final String l() {
    return "DELETE FROM `UserBean` WHERE `imId`=?";
  }

  @Override
  public Object a() {
    return createModel();
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.database.j wrapper, Object model) {
    loadFromCursor(wrapper, (UserInfo) model);
  }

  @Override
  public void a(ContentValues contentValues, Object model) {
    bindToContentValues(contentValues, (UserInfo) model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.database.g statement, Object model) {
    bindToStatement(statement, (UserInfo) model);
  }

  @Override
  public void b(com.raizlabs.android.dbflow.structure.database.g statement, Object model) {
    bindPrimaryKeyToStatement(statement, (UserInfo) model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.database.g statement, Object model, int start) {
    bindToStatementWithOffset(statement, (UserInfo) model, start);
  }

  @Override
  public o d(Object model) {
    return getPrimaryConditionClause((UserInfo) model);
  }

  @Override
  public boolean e(Object model, com.raizlabs.android.dbflow.structure.database.i wrapper) {
    return existsInDatabase((UserInfo) model, wrapper);
  }
}
