package com.dortedor;

import java.net.Socket;

/**
 * Starts the rate server stand-in (stubs/server.py) on the port that utils.Urls points at, for the
 * tests and the README's start.
 */
class RateServer {
    static Process start() throws Exception {
        Process server = new ProcessBuilder("python3", "stubs/server.py")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("localhost", 8765)) {
                return server;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
        server.destroy();
        throw new IllegalStateException("the rate server stand-in did not start");
    }
}
