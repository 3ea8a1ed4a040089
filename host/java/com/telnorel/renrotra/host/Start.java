package com.telnorel.renrotra.host;

import com.renrotra.server.ApiServer;
import com.netease.nis.alivedetected.AliveDetector;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.rong.imlib.RongIMClient;
import io.rong.standin.OtherPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command: Robolectric, the host here, creates MainApplication from the manifest and launches the
 * launcher activity; then the steps given in -Dsteps (a file, or steps separated by ';') run one by one, and
 * after each the screen is printed. See the README for the steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        String arg = System.getProperty("steps", "");
        List<String> steps = new File(arg).isFile()
                ? Files.readAllLines(new File(arg).toPath(), StandardCharsets.UTF_8) : Arrays.asList(arg.split(";"));
        ApiServer server = ApiServer.start();
        try {
            Device device = new Device();
            System.out.println("> launch");
            device.launch();
            System.out.print(device.describe());
            for (String line : steps) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                step(device, sms(line).split("\\s+", 3));
                System.out.print(device.describe());
            }
        } finally {
            server.stop();
        }
    }

    /** {sms:PHONE} reads the code the phone received by SMS, as its owner does. */
    private static String sms(String line) {
        Matcher m = Pattern.compile("\\{sms:(\\d+)}").matcher(line);
        return m.find() ? m.replaceAll(String.valueOf(ApiServer.lastCode(m.group(1)))) : line;
    }

    private static void step(Device d, String[] s) throws Exception {
        switch (s[0]) {
            case "tap": d.tap(rest(s)); break;
            case "type": d.type(s[1], s.length > 2 ? s[2] : ""); break;
            case "item": String[] r = s[2].split(" ", 2); d.item(s[1], Integer.parseInt(r[0]), r.length > 1 ? r[1] : null); break;
            case "slide": d.slide(s[1], s.length > 2 ? Integer.valueOf(s[2]) : null); break;
            case "pull": d.drag(s[1], true); break;
            case "end": d.end(s[1]); break;
            case "wheel": d.wheel(s[1], s[2]); break;
            case "swipe": d.swipe(s[1], s.length < 3); break;
            case "back": d.back(); break;
            case "wait": d.waitFor(s.length > 1 ? Long.parseLong(s[1]) : 1500); break;
            case "shot": d.screenshot(s[1]); System.out.println("  saved " + s[1]); break;
            case "allow": d.answerPermissions(true); break;
            case "deny": d.answerPermissions(false); break;
            case "relaunch": d.relaunch(); break;
            case "pick": d.pick(Integer.parseInt(s[1])); break;
            // the other phone: kick (signed in elsewhere), message FROM TEXT, accept, hangup, callin FROM video|audio;
            // system TARGET TEXT: the app's server sends a system message to the system conversation TARGET
            case "kick": OtherPhone.kickedOffline(); d.settle(); break;
            case "message": OtherPhone.deliverText(s[1], s[2]); d.settle(); break;
            case "accept": OtherPhone.acceptCall(); d.settle(); break;
            case "hangup": OtherPhone.hangUp(); d.settle(); break;
            case "callin": OtherPhone.callIn(s[1], "video".equals(s[2])); d.settle(); break;
            case "system": ApiServer.systemMessage(RongIMClient.getInstance().getCurrentUserId(), s[1], s[2]); d.settle(); break;
            // WeChat's answer to the payment the app last asked for: wechat cancel, or wechat fail (a run never pays)
            case "wechat": d.wechat("cancel".equals(s[1]) ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_COMM); break;
            // the liveness check's camera and service: liveness pass TOKEN, or liveness fail MESSAGE
            case "liveness": AliveDetector.setDetectResult("pass".equals(s[1]), s.length > 2 ? s[2] : null); break;
            case "location": // the device's location fix: location CITY LAT LON, or location none
                String[] f = rest(s).split(" ");
                TencentLocationManager.setDeviceFix(f[0].equals("none") ? null : f[0],
                        f.length > 2 ? Double.parseDouble(f[1]) : 0, f.length > 2 ? Double.parseDouble(f[2]) : 0);
                break;
            default: throw new IllegalArgumentException("unknown step: " + s[0]);
        }
    }

    private static String rest(String[] s) {
        return String.join(" ", Arrays.copyOfRange(s, 1, s.length));
    }
}
