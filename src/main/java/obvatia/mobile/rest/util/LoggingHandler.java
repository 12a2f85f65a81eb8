/*
 * Wraps REST controller calls with around advice that times each call and logs the duration, and,
 * when the servlet's DB logging flag is set, writes a request record through the authenticated
 * user's app-server proxy. The advice builds a "Class.method(args)" label before proceeding,
 * derives a status code from the result or a thrown exception, and does the logging in a finally
 * block so failures are recorded too. Exceptions from the controller are rethrown unchanged;
 * failures while writing the DB record are only logged.
 */
package obvatia.mobile.rest.util;

import obvatia.bl.webservices.rest.IScanApiMgr;
import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.exceptions.RestValidationException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.mobile.rest.model.ServletInitParams;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class LoggingHandler {

    private static final Logger logger = LogManager.getLogger();

    @Autowired
    private Utils utils;

    @Pointcut("within(@org.springframework.web.bind.annotation.RestController *)")
    public void controller() {
    }

    @Pointcut("execution(* *.*(..))")
    protected void allMethod() {
    }

    @Pointcut("execution(* obvatia.mobile.rest.test.TestController.test(..))")
    protected void testMethods() {
    }

    /**
     * Log execution time of the rest API call and, if DB logging is enabled, the request itself
     *
     * @param joinPoint the intercepted controller call
     * @return Object
     */
    @Around("controller() && allMethod() && ! testMethods()")
    public Object logAround(ProceedingJoinPoint joinPoint) throws Throwable {
        // The flag is read on each call, so a change to ServletInitParams takes effect without
        // restarting the advice.
        boolean logging = ServletInitParams.getInstance().isDbLogging();
        // currentRequestAttributes throws IllegalStateException when no request is bound to the
        // thread, so this advice only works inside a web request.
        HttpServletRequest servletRequest = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        RestApiStatusCode returnCode = RestApiStatusCode.OK;
        Object result = null;
        String className = joinPoint.getSignature().getDeclaringTypeName();
        String methodName = joinPoint.getSignature().getName();
        String params = listParameters(joinPoint.getArgs());
        String message = className + "." + methodName + params;
        long start = System.currentTimeMillis();
        try {
            result = joinPoint.proceed();
            // Only a controller that returns a RestApiStatusCode itself changes the code; a DTO
            // result leaves it at OK.
            if (logging && result instanceof RestApiStatusCode) {
                returnCode = (RestApiStatusCode) result;
            }
        } catch (Throwable e) {
            // The code is derived only when logging is on because it is used nowhere else; a
            // non-ServerArchipelException leaves it at OK even though the call failed.
            if (logging && e instanceof ServerArchipelException) {
                if (e instanceof RestValidationException) {
                    returnCode = ((RestValidationException) e).getStatusCode();
                } else {
                    returnCode = RestApiStatusCode.INTERNAL_SERVER_ERROR;
                }
            }
            // Rethrowing keeps the original exception and its stack for Spring's error handling;
            // the finally block still runs with result left null.
            throw e;
        } finally {
            long elapsedTime = System.currentTimeMillis() - start;
            logger.warn("Method {} execution time : {} ms", message, elapsedTime);
            if (logging) {
                // logRequest catches its own exceptions, so a DB logging failure cannot replace
                // the controller's result or exception.
                logRequest(servletRequest, returnCode, result, message);
            }
        }
        return result;
    }

    private String getValue(Object result) {
        String returnValue = null;
        if (null != result) {
            // Matches the default Object.toString form, class name plus "@" plus hex hashCode, and
            // in that case dumps fields by reflection instead, so a DTO without its own toString
            // still logs readable content.
            if (result.toString().endsWith("@" + Integer.toHexString(result.hashCode()))) {
                returnValue = ReflectionToStringBuilder.toString(result);
            } else {
                returnValue = result.toString();
            }
        }
        return returnValue;
    }

    private String listParameters(Object[] objects) {
        String s = "(";
        List<Object> params = new ArrayList();
        // Servlet request arguments are skipped; the rest are joined with ", ", so arguments (dto,
        // request) give "(" + dto + ")", no arguments give "()" and a null argument prints as
        // null.
        for (int i=0; i<objects.length; i++) {
            if (!(objects[i] instanceof HttpServletRequest)) {
                params.add(objects[i]);
            }
        }
        for (int i=0; i<params.size();i++) {
            s += params.get(i) + (i < params.size() - 1 ? ", " : "");
        }
        return s + ")";
    }

    private void logRequest(HttpServletRequest request, RestApiStatusCode returnCode, Object result, String message) {
        // The timestamp is taken when logging runs, after the call finished, not when the request
        // arrived.
        Timestamp requestTimestamp = new Timestamp(System.currentTimeMillis());
        String transactionType = request.getMethod();
        String function = request.getRequestURI();
        String fullUrl = request.getRequestURL().toString() + "&" + request.getQueryString();
        try {
            // getProxy throws when the security context holds no UserPasswordAuthenticationToken,
            // for example on calls made before login; the catch below then logs the error and the
            // DB record is skipped.
            IScanApiMgr restApiMgr = (IScanApiMgr) this.utils.getProxy().getRestApiMgr(IScanApiMgr.class);
            restApiMgr.logRequest(requestTimestamp, transactionType, fullUrl,
                    function, message, returnCode, getValue(result));
        } catch (Exception e) {
            logger.error("", e);
        }
    }

}
