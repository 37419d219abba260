// Stand-in for the Tencent map search SDK's route result base.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class RoutePlanningObject extends BaseObject {
}
