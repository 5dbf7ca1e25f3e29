// Stand-in for the QQ SDK's error (com.tencent.tauth.UiError): a failed share; its content is never read.
package com.tencent.tauth;

public class UiError {
}
