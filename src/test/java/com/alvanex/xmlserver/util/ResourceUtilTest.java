/*
 * Checks ResourceUtil's unit conversions. The boolean picks the direction and the resource type
 * picks the rule.
 */
package com.alvanex.xmlserver.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResourceUtilTest {

    @Test
    public void availConvertsBothWays() {
        // 4 with 8 gives 4 / 8 = 0.5, and equipment with false goes back, 0.5 × 8 = 4. A third
        // argument of 0 still gives 0.5 here, the same as 8.
        assertEquals(0.5, ResourceUtil.convertAvailByType(4, ResourceUtil.RESTYPE_LABOR, 8, true), 1e-12);
        assertEquals(4, ResourceUtil.convertAvailByType(0.5, ResourceUtil.RESTYPE_EQUIPMENT, 8, false), 1e-12);
        assertEquals(0.5, ResourceUtil.convertAvailByType(4, ResourceUtil.RESTYPE_LABOR, 0, true), 1e-12);
        // Material needs 14400, which is 4 × 3600, to reach the same 0.5.
        assertEquals(0.5, ResourceUtil.convertAvailByType(14400, ResourceUtil.RESTYPE_MATERIAL, 8, true), 1e-12);
        assertEquals(0, ResourceUtil.convertAvailByType(0, ResourceUtil.RESTYPE_LABOR, 8, false), 0);
    }

    @Test
    public void usageConvertsBothWays() {
        // Labor usage scales by 3600 one way (2 to 7200) and back the other; expense passes
        // through unchanged.
        assertEquals(7200, ResourceUtil.convertUsageByType(2, ResourceUtil.RESTYPE_LABOR, true), 0);
        assertEquals(2, ResourceUtil.convertUsageByType(7200, ResourceUtil.RESTYPE_LABOR, false), 0);
        assertEquals(5, ResourceUtil.convertUsageByType(5, ResourceUtil.RESTYPE_EXPENSE, true), 0);
    }

}
