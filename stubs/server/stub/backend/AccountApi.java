package stub.backend;

import com.ralnetix.protocol.ResponseBase;
import com.ralnetix.protocol.request.CustomerLoginRequest;
import com.ralnetix.protocol.request.CustomerSecurityCodeRequest;
import com.ralnetix.protocol.response.CustomerLoginResponse;
import com.ralnetix.protocol.response.CustomerSecurityCodeResponse;
import com.ralnetix.protocol.response.ResultCode;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Customer login by SMS security code (RPC): /v1/customer/securitycode issues a six-digit code
 * for the phone and delivers it through the SMS stand-in (Store.smsOutbox); /v1/customer/login
 * with that phone and code opens a session (a customer seen for the first time is created, the
 * phone number is the key) and answers its token and the customer's id (the REST user record's
 * objectId). The code is used up by a login; a wrong one answers SECURITY_CODE_ERROR. The REST flows (RestUserApi) share the customers, codes and
 * sessions.
 */
public class AccountApi implements BackendServer.Area {
    private static final SecureRandom RANDOM = new SecureRandom();
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.rpc(CustomerSecurityCodeRequest.URL, CustomerSecurityCodeRequest.class, this::securityCode);
        server.rpc(CustomerLoginRequest.URL, CustomerLoginRequest.class, this::login);
    }

    /** A mobile number as the SMS gateway takes it. */
    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Issues a new code for the phone (one no other phone holds) and texts it to the phone. */
    static String issueCode(Store store, String phone) {
        String code;
        do {
            code = String.valueOf(100000 + RANDOM.nextInt(900000));
        } while (store.securityCodes.containsValue(code));
        store.securityCodes.put(phone, code);
        store.sms(phone, "您的验证码是：" + code + "。请不要把验证码泄露给其他人。");
        return code;
    }

    /** Opens a session for the customer and answers its token. */
    static String openSession(Store store, Store.Customer customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(token, customer.id);
        return token;
    }

    private ResponseBase securityCode(CustomerSecurityCodeRequest q) {
        if (!isPhone(q.phoneNumber)) return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        issueCode(store, q.phoneNumber);
        return new CustomerSecurityCodeResponse();
    }

    private ResponseBase login(CustomerLoginRequest q) {
        if (!isPhone(q.phoneNumber) || q.securityCode == null) {
            return BackendServer.result(ResultCode.REQUEST_PARAM_ERROR);
        }
        if (!store.securityCodes.remove(q.phoneNumber, q.securityCode)) {
            return BackendServer.result(ResultCode.SECURITY_CODE_ERROR);
        }
        Store.Customer customer;
        synchronized (store) {
            customer = store.customerByPhone(q.phoneNumber);
            if (customer == null) {
                customer = new Store.Customer();
                customer.id = store.nextId();
                customer.phone = q.phoneNumber;
                store.customers.add(customer);
            }
        }
        customer.phoneType = q.phoneType;
        CustomerLoginResponse response = new CustomerLoginResponse();
        response.accessToken = openSession(store, customer);
        response.phoneNumber = customer.phone;
        response.avatar = customer.avatar;
        response.userId = String.valueOf(customer.id);
        return response;
    }
}
