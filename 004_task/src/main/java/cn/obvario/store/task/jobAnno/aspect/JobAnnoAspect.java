/*
 * Wraps every method of a JobAnno-marked type, and every JobAnno-marked method, so that it first
 * calls LockOpService with a per-method key. The method runs only if that call returns true;
 * otherwise it is skipped, and a log says another machine is running it.
 */
package cn.obvario.store.task.jobAnno.aspect;

import cn.obvario.store.redis.service.LockOpService;

import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class JobAnnoAspect {

    protected Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Passed unchanged as the second argument of updateOperation for every key.
     */
    private  static final int ex = 3;

    @Autowired
    private LockOpService lockOpService;

    private String getCacheKey(JoinPoint joinPoint) {
        // The key is the target class name plus the method name: com.acme.ReportJob and run give
        // com.acme.ReportJob_run, and overloads share one key.
        return joinPoint.getTarget().getClass().getName() + "_" + joinPoint.getSignature().getName();
    }

    @Around("@within(cn.obvario.store.task.jobAnno.JobAnno)||@annotation(cn.obvario.store.task.jobAnno.JobAnno)")
    public void around(ProceedingJoinPoint pjp) throws Throwable {
        String cache = getCacheKey(pjp);
        logger.warning("开始执行 # " + cache);
        //  exsit 已存在  直接返回
        boolean locked = lockOpService.updateOperation(cache,ex);
        if(!locked){
            logger.warning(cache + " 已在其他机器执行");
            return;
        }
        pjp.proceed();
    }
}
