/*
 * Maps UserInfo objects to rows of the `UserBean` SQLite table for DBFlow, with `imId` as the only
 * primary key. The framework calls the Object-typed overrides at the bottom, which cast to
 * UserInfo and delegate to typed methods. Insert uses the offset binder against the
 * ten-placeholder insert query. Update uses the eleven-placeholder binder, and delete uses the key
 * binder. Every binder and every query string must list the columns in one fixed order: id, imId,
 * nickname, remarkName, level, avatarUrl, phoneNumber, age, sex, createTime.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public final class UserBeanAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
  /**
   * Typed column handles bound to UserInfo; query builders such as the key clause below use them
   * in place of raw column names.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> idProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<Long>(UserInfo.class, "id");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> imIdProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(UserInfo.class, "imId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> nicknameProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(UserInfo.class, "nickname");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> remarkNameProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(UserInfo.class, "remarkName");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> levelProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>(UserInfo.class, "level");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> avatarUrlProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(UserInfo.class, "avatarUrl");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> phoneNumberProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(UserInfo.class, "phoneNumber");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> ageProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>(UserInfo.class, "age");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> sexProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<Integer>(UserInfo.class, "sex");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> createTimeProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(UserInfo.class, "createTime");

  /**
   * The order here matches the column order of the creation and insert SQL, so any new column has
   * to be added in the same position in every list.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] UserBean_Properties = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{idProperty,imIdProperty
    ,nicknameProperty,remarkNameProperty,levelProperty,avatarUrlProperty,phoneNumberProperty
    ,ageProperty,sexProperty,createTimeProperty};

  @Override
  public final Class<UserInfo> getModelClass() {
    return UserInfo.class;
  }

  public UserBeanAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  public final UserInfo createModel() {
    return new UserInfo();
  }

  /**
   * Keys carry backticks to match the quoted column names in the table SQL. The model's `id` is
   * written as well, but it plays no part in identifying the row.
   */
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
   * Positions 1 to 10 follow the insert query's column list, and `offset` shifts them all. With
   * offset 0, `id` goes to slot 1 and `createTime` to slot 10. With offset 10, they go to slots 11
   * and 20. String columns bind SQL NULL when the value is null.
   */
  public final void bindToStatementWithOffset(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UserInfo model, int offset) {
    statement.bindLong(1 + offset, model.getId());
    statement.bindStringOrNull(2 + offset, model.imId);
    statement.bindStringOrNull(3 + offset, model.nickname);
    statement.bindStringOrNull(4 + offset, model.getRemarkName());
    statement.bindLong(5 + offset, model.getLevel());
    statement.bindStringOrNull(6 + offset, model.getAvatarUrl());
    statement.bindStringOrNull(7 + offset, model.getPhoneNumber());
    statement.bindLong(8 + offset, model.getAge());
    statement.bindLong(9 + offset, model.getSex());
    statement.bindStringOrNull(10 + offset, model.getCreateTime());
  }

  /**
   * Binds eleven values for the update query. Slots 1 to 10 fill the SET list, and slot 11 is the
   * `imId` in the WHERE clause. The update therefore targets the row whose key equals the model's
   * current `imId`, and a model with an unmatched `imId` changes nothing.
   */
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UserInfo model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.imId);
    statement.bindStringOrNull(3, model.nickname);
    statement.bindStringOrNull(4, model.getRemarkName());
    statement.bindLong(5, model.getLevel());
    statement.bindStringOrNull(6, model.getAvatarUrl());
    statement.bindStringOrNull(7, model.getPhoneNumber());
    statement.bindLong(8, model.getAge());
    statement.bindLong(9, model.getSex());
    statement.bindStringOrNull(10, model.getCreateTime());
    statement.bindStringOrNull(11, model.imId);
  }

  /**
   * Fills the single placeholder of the delete query with the key column.
   */
  public final void bindPrimaryKeyToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, UserInfo model) {
    statement.bindStringOrNull(1, model.imId);
  }

  /**
   * Reads by column name rather than index, so the column order of the cursor does not matter. A
   * column that is absent or NULL falls back to the cursor's default value for that type.
   */
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, UserInfo model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.imId = cursor.getStringOrDefault("imId");
    model.nickname = cursor.getStringOrDefault("nickname");
    model.setRemarkName(cursor.getStringOrDefault("remarkName"));
    model.setLevel(cursor.getIntOrDefault("level"));
    model.setAvatarUrl(cursor.getStringOrDefault("avatarUrl"));
    model.setPhoneNumber(cursor.getStringOrDefault("phoneNumber"));
    model.setAge(cursor.getIntOrDefault("age"));
    model.setSex(cursor.getIntOrDefault("sex"));
    model.setCreateTime(cursor.getStringOrDefault("createTime"));
  }

  /**
   * Runs a COUNT query filtered by the `imId` clause and reports whether it found any matching
   * row.
   */
  public final boolean existsInDatabase(UserInfo model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return SQLite.selectCountOf().from(UserInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The key clause uses `imId` alone, so two models with the same `imId` and different `id` values
   * address the same row.
   */
  public final OperatorGroup getPrimaryConditionClause(UserInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(imIdProperty.eq(model.imId));return clause;
  }

  /**
   * The table is named `UserBean` even though the mapped class is UserInfo, so raw SQL must use
   * this name.
   */
  public final String getTableName() {
    return "`UserBean`";
  }

  /**
   * `id` is a plain INTEGER column with no uniqueness constraint, and `imId` is the TEXT primary
   * key. IF NOT EXISTS makes creation a no-op when the table is already present, so editing this
   * string does not alter an existing table.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserBean`(`id` INTEGER, `imId` TEXT, `nickname` TEXT, `remarkName` TEXT, `level` INTEGER, `avatarUrl` TEXT, `phoneNumber` TEXT, `age` INTEGER, `sex` INTEGER, `createTime` TEXT, PRIMARY KEY(`imId`))";
  }

  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserBean`(`id`,`imId`,`nickname`,`remarkName`,`level`,`avatarUrl`,`phoneNumber`,`age`,`sex`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  public final String getUpdateStatementQuery() {
    return "UPDATE `UserBean` SET `id`=?,`imId`=?,`nickname`=?,`remarkName`=?,`level`=?,`avatarUrl`=?,`phoneNumber`=?,`age`=?,`sex`=?,`createTime`=? WHERE `imId`=?";
  }

  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserBean` WHERE `imId`=?";
  }

  /**
   * The overrides below are untyped entry points. Each one casts to UserInfo, so any other model
   * type fails with a ClassCastException.
   */
  @Override
  public Object newInstance() {
    return createModel();
  }

  @Override
  public void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (UserInfo) model);
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Object model) {
    bindToContentValues(contentValues, (UserInfo) model);
  }

  /**
   * Update goes through the eleven-slot binder so that the WHERE key is bound after the SET
   * values.
   */
  @Override
  public void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model) {
    bindToStatement(statement, (UserInfo) model);
  }

  @Override
  public void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model) {
    bindPrimaryKeyToStatement(statement, (UserInfo) model);
  }

  /**
   * `start` becomes the slot offset for the ten insert columns.
   */
  @Override
  public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model, int start) {
    bindToStatementWithOffset(statement, (UserInfo) model, start);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((UserInfo) model);
  }

  @Override
  public boolean exists(Object model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return existsInDatabase((UserInfo) model, wrapper);
  }
}
