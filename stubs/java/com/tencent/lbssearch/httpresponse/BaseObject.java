// Stand-in for the Tencent map search SDK's result base type.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
