// Stand-in for the booking service the app talks to (REST login and ticket voucher, GraphQL), in-memory, for tests and the start command.
package bookingservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonSerializer;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public class BookingService {

    static final String SCHEMA = """
        type Query {
          dashboard: [Dashboard]
          schedule: [Timetable]
          allCity: CityConnection
          allCountry: CountryConnection
          allTimetable(filters: TimetableFilter): TimetableConnection
          allReservation(filters: ReservationFilter): ReservationConnection
        }
        type Mutation {
          addReservation(bookingData: BookingInput!): MutationResult
          reservationStatus(statusData: StatusInput!): MutationResult
        }
        type Dashboard { key: String, value: Float }
        type Country { id: ID, graphId: ID, name: String, code: String }
        type City { id: ID, graphId: ID, cityName: String, cityCode: String, country: Country }
        type FlightSchedule { active: Boolean }
        type Timetable {
          id: ID, graphId: ID, flightNumber: String, flightDate: String, flightDay: String,
          departureTime: String, arrivalTime: String, bookingEndTime: String,
          adultFare: Float, childFare: Float, infantFare: Float, flightSchedule: FlightSchedule,
          capacity: Int, waiting: Int, reserved: Int, reservedWaiting: Int, infantCapacity: Int,
          reservedInfant: Int, reservedChild: Int, reservedAdult: Int,
          originCity: City, destinationCity: City,
          arrival: String, departure: String, day: String, fromCity: String, fromCityId: String,
          fromCountry: String, toCity: String, toCityId: String, toCountry: String
        }
        type Reservation {
          id: ID, url: String, passengerNameRecord: String, reservationStatus: String,
          passengerTitle: String, firstName: String, lastName: String, birthDate: String,
          passengerType: String, passport: String, fare: Float,
          originCity: City, destinationCity: City, timetable: Timetable
        }
        type CountryEdge { node: Country }
        type CountryConnection { edges: [CountryEdge] }
        type CityEdge { node: City }
        type CityConnection { edges: [CityEdge] }
        type TimetableEdge { node: Timetable }
        type TimetableConnection { edges: [TimetableEdge] }
        type ReservationEdge { node: Reservation }
        type ReservationConnection { edges: [ReservationEdge] }
        input TimetableFilter {
          flightDate: String, flightDateGte: String, flightDateLte: String, active: Boolean,
          originCityId: Int, destinationCityId: Int
        }
        input ReservationFilter { byUser: Boolean, flightDateGte: String, passengerNameRecord: String }
        input BookingInput { info: BookingInfo!, items: [PassengerInput!]! }
        input BookingInfo {
          timetableId: Int!, ticketStatus: String, contactNumber: String, contactEmail: String,
          isGroupBooking: Boolean
        }
        input PassengerInput {
          passengerTitle: String, firstName: String, lastName: String, passengerMobile: String,
          birthDate: String, countryId: String, passport: String, passengerType: String, fare: String
        }
        input StatusInput { pnr: String!, status: String! }
        type ResultData { message: String, pnr: String, status: Int }
        type MutationResult { data: ResultData }
        """;

    /** Writes any collection as a JSON array (Gson 2.8 can't reflect into the JDK's private list classes on Java 17). */
    static final Gson GSON = new GsonBuilder().serializeNulls()
        .registerTypeHierarchyAdapter(Collection.class, (JsonSerializer<Collection<?>>) (list, type, ctx) -> {
            JsonArray array = new JsonArray();
            for (Object o : list) array.add(ctx.serialize(o));
            return array;
        }).create();
    static final SecureRandom RANDOM = new SecureRandom();

    record User(String username, String password, String identity, String userType, String name,
                String email, String mobile, String company, String companyMobile, String address,
                boolean allowTicketConfirm) {}

    /** One flight on one date, with its seat counters. */
    static class Flight {
        final String id, number, departure, arrival, bookingEnd;
        final Map<String, Object> from, to;
        final LocalDate date;
        boolean active = true;
        int capacity = 20, waiting = 5, infantCapacity = 4;
        int reserved, reservedWaiting, reservedInfant, reservedChild, reservedAdult;
        double adultFare = 150, childFare = 100, infantFare = 20;

        Flight(String id, String number, Map<String, Object> from, Map<String, Object> to, LocalDate date,
               String departure, String arrival, String bookingEnd) {
            this.id = id; this.number = number; this.from = from; this.to = to; this.date = date;
            this.departure = departure; this.arrival = arrival; this.bookingEnd = bookingEnd;
        }

        double fare(String type) {
            return switch (type) { case "Child" -> childFare; case "Infant" -> infantFare; default -> adultFare; };
        }

        Map<String, Object> view() {
            Map<String, Object> m = new LinkedHashMap<>();
            String day = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            m.put("id", id); m.put("graphId", id); m.put("flightNumber", number);
            m.put("flightDate", date + "T00:00:00"); m.put("flightDay", day); m.put("day", day);
            m.put("departureTime", departure); m.put("departure", departure);
            m.put("arrivalTime", arrival); m.put("arrival", arrival); m.put("bookingEndTime", bookingEnd);
            m.put("adultFare", adultFare); m.put("childFare", childFare); m.put("infantFare", infantFare);
            m.put("flightSchedule", Map.of("active", active));
            m.put("capacity", capacity); m.put("waiting", waiting); m.put("reserved", reserved);
            m.put("reservedWaiting", reservedWaiting); m.put("infantCapacity", infantCapacity);
            m.put("reservedInfant", reservedInfant); m.put("reservedChild", reservedChild);
            m.put("reservedAdult", reservedAdult);
            m.put("originCity", from); m.put("destinationCity", to);
            m.put("fromCity", from.get("cityName")); m.put("fromCityId", from.get("id"));
            m.put("fromCountry", country(from).get("name"));
            m.put("toCity", to.get("cityName")); m.put("toCityId", to.get("id"));
            m.put("toCountry", country(to).get("name"));
            return m;
        }
    }

    /** One passenger of one booking (PNR). */
    static class Reservation {
        String id, url, pnr, status, title, firstName, lastName, birthDate, type, passport, mobile, countryId;
        double fare;
        User user;
        Flight flight;

        Map<String, Object> view() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id); m.put("url", url); m.put("passengerNameRecord", pnr); m.put("reservationStatus", status);
            m.put("passengerTitle", title); m.put("firstName", firstName); m.put("lastName", lastName);
            m.put("birthDate", birthDate); m.put("passengerType", type); m.put("passport", passport);
            m.put("fare", fare); m.put("originCity", flight.from); m.put("destinationCity", flight.to);
            m.put("timetable", flight.view());
            return m;
        }
    }

    private final List<Map<String, Object>> countries = new ArrayList<>();
    private final Map<String, Map<String, Object>> cities = new LinkedHashMap<>();
    private final Map<String, Flight> flights = new LinkedHashMap<>();
    private final List<Reservation> reservations = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final GraphQL graphql;
    private HttpServer server;

    private BookingService() {
        seed();
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
            .type("Query", t -> t
                .dataFetcher("dashboard", e -> dashboard(user(e)))
                .dataFetcher("schedule", e -> flights.values().stream()
                    .filter(f -> f.active && !f.date.isBefore(LocalDate.now()) && !f.date.isAfter(LocalDate.now().plusDays(7)))
                    .sorted(FLIGHT_ORDER).map(Flight::view).toList())
                .dataFetcher("allCity", e -> connection(cities.values().stream()))
                .dataFetcher("allCountry", e -> connection(countries.stream()))
                .dataFetcher("allTimetable", e -> connection(timetables(filters(e)).map(Flight::view)))
                .dataFetcher("allReservation", e -> connection(reservations(user(e), filters(e)).map(Reservation::view))))
            .type("Mutation", t -> t
                .dataFetcher("addReservation", e -> {
                    Map<String, Object> data = e.getArgument("bookingData");
                    return addReservation(user(e), map(data.get("info")), list(data.get("items")), null);
                })
                .dataFetcher("reservationStatus", e -> {
                    Map<String, Object> data = e.getArgument("statusData");
                    return changeStatus((String) data.get("pnr"), (String) data.get("status"));
                }))
            .build();
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA), wiring);
        graphql = GraphQL.newGraphQL(schema).build();
    }

    static final Comparator<Flight> FLIGHT_ORDER =
        Comparator.comparing((Flight f) -> f.date).thenComparing(f -> f.departure).thenComparing(f -> Integer.parseInt(f.id));

    // ---------------------------------------------------------------- data made at start

    private void seed() {
        String[][] countryRows = {{"Bangladesh", "BD"}, {"India", "IN"}, {"Thailand", "TH"}};
        for (String[] c : countryRows) {
            String id = String.valueOf(countries.size() + 1);
            countries.add(Map.of("id", id, "graphId", id, "name", c[0], "code", c[1]));
        }
        String[][] cityRows = {{"Dhaka", "DAC", "1"}, {"Chittagong", "CGP", "1"}, {"Sylhet", "ZYL", "1"},
            {"Kolkata", "CCU", "2"}, {"Bangkok", "BKK", "3"}};
        for (String[] c : cityRows) {
            String id = String.valueOf(cities.size() + 1);
            cities.put(id, Map.of("id", id, "graphId", id, "cityName", c[0], "cityCode", c[1],
                "country", countries.get(Integer.parseInt(c[2]) - 1)));
        }
        flight("FN101", "1", "2", 1, "08:00", "09:00");
        flight("FN103", "1", "2", 3, "08:00", "09:00");
        flight("FN107", "1", "2", 3, "18:30", "19:30");
        flight("FN102", "2", "1", 1, "10:00", "11:00");
        flight("FN201", "1", "3", 2, "09:15", "10:05");
        flight("FN301", "1", "4", 4, "13:00", "13:50");
        flight("FN302", "4", "1", 5, "15:00", "15:50");
        flight("FN401", "1", "5", 6, "22:00", "01:30");
        Flight departed = new Flight(String.valueOf(flights.size() + 1), "FN100", cities.get("1"), cities.get("2"),
            LocalDate.now(), "06:00", "07:00", "00:00");
        flights.put(departed.id, departed);
        Flight full = flight("FN199", "1", "2", 2, "12:00", "13:00");
        full.reserved = full.reservedAdult = full.capacity;
        full.waiting = 0;
        flight("FN105", "1", "2", 4, "08:00", "09:00").active = false;

        users.put("agent", new User("agent", "agent-pass", "7001", "Agent", "Alice Agent", "agent@example.com",
            "01700000001", "Skyway Travels", "01800000001", "12 Lake Road, Dhaka", true));
        users.put("clerk", new User("clerk", "clerk-pass", "7002", "Clerk", "Carl Clerk", "clerk@example.com",
            "01700000002", "Skyway Travels", "01800000001", "12 Lake Road, Dhaka", false));

        User agent = users.get("agent");
        addReservation(agent, Map.of("timetableId", 1, "ticketStatus", "Confirmed"),
            List.of(passenger("MR", "John", "Doe", "Adult"), passenger("MRS", "Jane", "Doe", "Adult")), "CONFRM");
        addReservation(agent, Map.of("timetableId", 2, "ticketStatus", "Confirmed"),
            List.of(passenger("MR", "Sam", "Hill", "Adult")), "CHECKN");
        changeStatus("CHECKN", "Confirmed");
        addReservation(agent, Map.of("timetableId", 4, "ticketStatus", "Book"),
            List.of(passenger("MRS", "Rita", "Khan", "Adult"), passenger("INF", "Tia", "Khan", "Infant")), "BOOKED");
    }

    private Flight flight(String number, String from, String to, int days, String departure, String arrival) {
        String end = LocalTime.parse(departure).minusHours(1).toString();
        Flight f = new Flight(String.valueOf(flights.size() + 1), number, cities.get(from), cities.get(to),
            LocalDate.now().plusDays(days), departure, arrival, end);
        flights.put(f.id, f);
        return f;
    }

    private static Map<String, Object> passenger(String title, String first, String last, String type) {
        return Map.of("passengerTitle", title, "firstName", first, "lastName", last, "passengerType", type,
            "birthDate", type.equals("Infant") ? "2025-01-01" : "1990-01-01", "passport", "P" + first.toUpperCase(),
            "passengerMobile", "01900000000", "countryId", "1");
    }

    // ---------------------------------------------------------------- queries

    private List<Map<String, Object>> dashboard(User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String status : List.of("CheckIn", "Waiting", "OnBoard", "Confirmed", "Cancel")) {
            long n = reservations.stream().filter(r -> r.user == user && r.status.equals(status)).count();
            rows.add(Map.of("key", status, "value", (double) n));
        }
        double balance = reservations.stream().filter(r -> r.user == user && r.status.equals("Reservation"))
            .mapToDouble(r -> r.fare).sum();
        rows.add(Map.of("key", "Balance", "value", balance));
        return rows;
    }

    private Stream<Flight> timetables(Map<String, Object> f) {
        return flights.values().stream()
            .filter(x -> f.get("flightDate") == null || x.date.equals(date(f.get("flightDate"))))
            .filter(x -> f.get("flightDateGte") == null || !x.date.isBefore(date(f.get("flightDateGte"))))
            .filter(x -> f.get("flightDateLte") == null || !x.date.isAfter(date(f.get("flightDateLte"))))
            .filter(x -> f.get("active") == null || x.active == (Boolean) f.get("active"))
            .filter(x -> f.get("originCityId") == null || x.from.get("id").equals(String.valueOf(f.get("originCityId"))))
            .filter(x -> f.get("destinationCityId") == null || x.to.get("id").equals(String.valueOf(f.get("destinationCityId"))))
            .sorted(FLIGHT_ORDER);
    }

    private Stream<Reservation> reservations(User user, Map<String, Object> f) {
        return reservations.stream()
            .filter(r -> !Boolean.TRUE.equals(f.get("byUser")) || r.user == user)
            .filter(r -> f.get("flightDateGte") == null || !r.flight.date.isBefore(date(f.get("flightDateGte"))))
            .filter(r -> f.get("passengerNameRecord") == null || r.pnr.equals(f.get("passengerNameRecord")));
    }

    // ---------------------------------------------------------------- mutations

    /** Same seat check as the app's Timetable.calculate: returns "Reservation", "Waiting" or the refusal reason. */
    static String seatCheck(Flight f, int adult, int child, int infant) {
        if (!LocalDateTime.now().isBefore(f.date.atTime(LocalTime.parse(f.bookingEnd)))) return "Flight Departed";
        int waiting = f.capacity > f.reserved ? 0 : f.waiting;
        String result = f.capacity >= f.reserved + adult + child ? "Reservation"
            : waiting >= f.reservedWaiting + adult + child ? "Waiting" : "Not Available";
        if (f.infantCapacity - (f.reservedInfant + infant) < 0) result = "Not Available infant";
        if (infant > 0 && adult <= 0) result = "infant only not allowed";
        return result;
    }

    private Map<String, Object> addReservation(User user, Map<String, Object> info, List<Map<String, Object>> items, String pnr) {
        Flight flight = flights.get(String.valueOf(info.get("timetableId")));
        if (flight == null) return result(404, "Timetable not found", null);
        if (items.isEmpty()) return result(400, "No passengers", null);
        int[] counts = new int[3];
        for (Map<String, Object> item : items) {
            int i = List.of("Adult", "Child", "Infant").indexOf(String.valueOf(item.get("passengerType")));
            if (i < 0) return result(400, "Unknown passenger type " + item.get("passengerType"), null);
            counts[i]++;
        }
        String seat = seatCheck(flight, counts[0], counts[1], counts[2]);
        if (!seat.equals("Reservation") && !seat.equals("Waiting")) return result(400, seat, null);
        String status = seat.equals("Waiting") ? "Waiting"
            : "Confirmed".equals(info.get("ticketStatus")) ? "Confirmed" : "Reservation";
        if (pnr == null) pnr = newPnr();
        for (Map<String, Object> item : items) {
            Reservation r = new Reservation();
            r.id = String.valueOf(reservations.size() + 1);
            r.url = token();
            r.pnr = pnr;
            r.status = status;
            r.user = user;
            r.flight = flight;
            r.type = (String) item.get("passengerType");
            r.title = text(item.get("passengerTitle"));
            r.firstName = text(item.get("firstName"));
            r.lastName = text(item.get("lastName"));
            r.birthDate = text(item.get("birthDate"));
            r.passport = text(item.get("passport"));
            r.mobile = text(item.get("passengerMobile"));
            r.countryId = text(item.get("countryId"));
            r.fare = flight.fare(r.type);
            count(r, 1);
            reservations.add(r);
        }
        return result(200, status.equals("Waiting") ? "Reservation saved on the waiting list" : "Reservation saved", pnr);
    }

    /** Adds (+1) or frees (-1) the seat a passenger takes on his flight. */
    private static void count(Reservation r, int d) {
        Flight f = r.flight;
        if (r.type.equals("Infant")) f.reservedInfant += d;
        else if (r.status.equals("Waiting")) f.reservedWaiting += d;
        else {
            f.reserved += d;
            if (r.type.equals("Adult")) f.reservedAdult += d; else f.reservedChild += d;
        }
    }

    private Map<String, Object> changeStatus(String pnr, String status) {
        List<Reservation> rows = reservations.stream().filter(r -> r.pnr.equals(pnr)).toList();
        if (rows.isEmpty()) return result(404, "Reservation not found", pnr);
        String current = rows.get(0).status;
        String next;
        boolean allowed;
        switch (status) {
            case "Cancel" -> { next = "Cancel"; allowed = !current.equals("Cancel") && !current.equals("OnBoard"); }
            case "Confirmed" -> { next = "CheckIn"; allowed = current.equals("Confirmed"); }
            case "CheckIn" -> { next = "OnBoard"; allowed = current.equals("CheckIn"); }
            default -> { return result(400, "Unknown status " + status, pnr); }
        }
        if (!allowed) return result(400, "Reservation status is " + current, pnr);
        for (Reservation r : rows) {
            if (next.equals("Cancel")) count(r, -1);
            r.status = next;
        }
        return result(200, "Reservation status changed to " + next, pnr);
    }

    private String newPnr() {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
            String pnr = sb.toString();
            if (reservations.stream().noneMatch(r -> r.pnr.equals(pnr))) return pnr;
        }
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> result(int status, String message, String pnr) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", message);
        data.put("pnr", pnr);
        data.put("status", status);
        return Map.of("data", data);
    }

    private static Map<String, Object> connection(Stream<? extends Map<String, Object>> nodes) {
        return Map.of("edges", nodes.map(n -> Map.of("node", n)).toList());
    }

    private static Map<String, Object> country(Map<String, Object> city) {
        return map(city.get("country"));
    }

    private static LocalDate date(Object text) {
        return LocalDate.parse(String.valueOf(text).substring(0, 10));
    }

    private static Map<String, Object> filters(DataFetchingEnvironment e) {
        Map<String, Object> f = e.getArgument("filters");
        return f == null ? Map.of() : f;
    }

    private static User user(DataFetchingEnvironment e) {
        return e.getGraphQlContext().get("user");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) { return (List<Map<String, Object>>) o; }

    private static String text(Object o) { return o == null ? "" : o.toString(); }

    private static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- HTTP

    public static BookingService start(int port) throws IOException {
        BookingService s = new BookingService();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        BookingService s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/mobile/login") && method.equals("POST")) login(ex, body);
            else if (path.equals("/graphql") && method.equals("POST")) graphql(ex, body);
            else if (path.startsWith("/mobile/ticket-voucher/") && method.equals("GET"))
                ticket(ex, path.substring("/mobile/ticket-voucher/".length()));
            else send(ex, 404, "text/plain", "Not found");
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] b ? b : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type.startsWith("text/") || type.endsWith("json") ? type + "; charset=utf-8" : type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private User auth(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        User user = tokens.get(header.substring(7).trim());
        return user != null && user.identity().equals(ex.getRequestHeaders().getFirst("Identity")) ? user : null;
    }

    private void login(HttpExchange ex, String body) throws IOException {
        Map<String, Object> in;
        try {
            in = map(GSON.fromJson(body, Map.class));
        } catch (RuntimeException e) {
            in = null;
        }
        String username = in == null ? "" : text(in.get("username")), password = in == null ? "" : text(in.get("password"));
        if (username.isEmpty() || password.isEmpty()) {
            send(ex, 400, "text/plain", "User name and password are required");
            return;
        }
        User u = users.get(username);
        if (u == null || !u.password().equals(password)) {
            send(ex, 401, "text/plain", "Invalid user name or password");
            return;
        }
        String token = token();
        tokens.put(token, u);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", token); out.put("identity", u.identity()); out.put("userType", u.userType());
        out.put("profilePhoto", ""); out.put("email", u.email()); out.put("companyMobile", u.companyMobile());
        out.put("username", u.username()); out.put("company", u.company()); out.put("address", u.address());
        out.put("mobile", u.mobile()); out.put("name", u.name()); out.put("allowTicketConfirm", u.allowTicketConfirm());
        send(ex, 200, "application/json", GSON.toJson(Map.of("user", out)));
    }

    private void graphql(HttpExchange ex, String body) throws IOException {
        User user = auth(ex);
        if (user == null) {
            send(ex, 401, "text/plain", "Unauthorized");
            return;
        }
        Map<String, Object> in = map(GSON.fromJson(body, Map.class));
        Map<String, Object> variables = in == null || in.get("variables") == null ? Map.of() : map(in.get("variables"));
        ExecutionResult result = graphql.execute(ExecutionInput.newExecutionInput()
            .query(in == null ? "" : text(in.get("query"))).variables(variables)
            .graphQLContext(Map.of("user", user)).build());
        send(ex, 200, "application/json", GSON.toJson(result.toSpecification()));
    }

    private void ticket(HttpExchange ex, String url) throws IOException {
        if (auth(ex) == null) {
            send(ex, 401, "text/plain", "Unauthorized");
            return;
        }
        Reservation r = reservations.stream().filter(x -> x.url.equals(url)).findFirst().orElse(null);
        if (r == null) {
            send(ex, 404, "text/plain", "Ticket not found");
            return;
        }
        Flight f = r.flight;
        send(ex, 200, "application/pdf", pdf(List.of(
            "Ticket voucher",
            "PNR: " + r.pnr + "   Status: " + r.status,
            "Passenger: " + r.title + " " + r.firstName + " " + r.lastName + " (" + r.type + ")",
            "Flight: " + f.number,
            "Route: " + f.from.get("cityName") + " (" + f.from.get("cityCode") + ") - "
                + f.to.get("cityName") + " (" + f.to.get("cityCode") + ")",
            "Date: " + f.date + " " + f.view().get("flightDay") + "  " + f.departure + " - " + f.arrival,
            "Fare: " + r.fare)));
    }

    /** A one-page PDF with one line of Helvetica text per entry; byte offsets in the xref table are exact. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 14 Tf 72 740 Td 22 TL\n");
        for (String line : lines) {
            String safe = line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            content.append('(').append(safe).append(") Tj T*\n");
        }
        content.append("ET\n");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
            .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
