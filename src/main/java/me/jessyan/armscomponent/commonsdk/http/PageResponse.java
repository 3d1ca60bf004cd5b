/*
 * An envelope for paged lists whose payload is a PageData wrapper. Items are reached as
 * getResult().getListData(), and either step can be null when the key is absent from the JSON.
 */
package me.jessyan.armscomponent.commonsdk.http;

import java.io.Serializable;
import java.util.List;

/**
 * 分页接口返回: result 为 {"listData":[...]}
 */
public class PageResponse<T> extends HttpResult<PageResponse.PageData<T>> {

    public static class PageData<T> implements Serializable {
        private List<T> listData;

        public List<T> getListData() {
            return listData;
        }

        public void setListData(List<T> listData) {
            this.listData = listData;
        }
    }
}
