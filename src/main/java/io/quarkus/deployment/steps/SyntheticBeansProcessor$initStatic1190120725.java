/*
 * Follows the same pattern for static initialisation with two values. A RuntimeValue under
 * proxykey56 and a Supplier under proxykey62 become functions stored under proxykey72 and
 * proxykey75. Those functions are read back into a map keyed by bean identifier and passed to
 * initStaticSupplierBeans. The puts must come before the reads that fill the map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        ArcRecorder recorder = new ArcRecorder();
        Object objectValue = context.getValue("proxykey56");
        // proxykey56 holds a RuntimeValue, so the RuntimeValue overload of createFunction is
        // selected. A value of another type would fail the cast.
        Object objectFunction = recorder.createFunction((RuntimeValue)objectValue);
        context.putValue("proxykey72", objectFunction);
        Object jacksonSupport = context.getValue("proxykey62");
        Object jacksonSupportFunction = recorder.createFunction((Supplier)jacksonSupport);
        context.putValue("proxykey75", jacksonSupportFunction);
        HashMap beans = new HashMap();
        Object objectBean = context.getValue("proxykey72");
        beans.put("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", objectBean);
        Object jacksonSupportBean = context.getValue("proxykey75");
        beans.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", jacksonSupportBean);
        recorder.initStaticSupplierBeans(beans);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }

}
