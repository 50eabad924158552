// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng): the extra parameters of a chat.
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
}
