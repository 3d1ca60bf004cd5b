/*
 * Fills the IM service field of a MemberInfoPresenter through the router; inject casts its target
 * first, so passing any other type fails with a ClassCastException.
 */
package com.soltefen.user.mvp.presenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;

public class MemberInfoPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberInfoPresenter substitute = (MemberInfoPresenter)target;
    // The object built from the route path is cast to IMService, so that route has to resolve to
    // an IMService implementation.
    substitute.imService = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
  }
}
